/*
 * Opens a Facebook app invite dialog for the link in SHARE_URL on the current activity context,
 * and overrides only share().
 */
package com.garsario.th.entity;

import android.text.TextUtils;

import com.garsario.th.core.Cocos2dxActivityWrapper;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

import java.util.HashMap;

public class ShareFBInvited extends BaseShare {

	private static ShareFBInvited instance = new ShareFBInvited();

	public static ShareFBInvited getInstance() {
		return instance;
	}

	@Override
	public void share(HashMap<String, String> param) {

		String linkUrl = param.get(SHARE_URL);
		if (!TextUtils.isEmpty(linkUrl)) {

			// If the SDK reports that the dialog cannot be shown, or the link is empty, the call
			// returns silently with no callback.
			if (AppInviteDialog.canShow()) {

				AppInviteContent content = new AppInviteContent.Builder()
				        .setApplinkUrl(linkUrl)
				        .build();
				AppInviteDialog.show(Cocos2dxActivityWrapper.getContext(), content);
			}
		}
	}

}
