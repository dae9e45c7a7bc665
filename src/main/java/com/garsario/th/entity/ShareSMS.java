/*
 * Opens an SMS app with SHARE_CONTENT filled in as the message text; only share() does anything,
 * and no result is reported.
 */
package com.garsario.th.entity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.garsario.th.core.Cocos2dxActivityWrapper;

import java.util.HashMap;

public class ShareSMS extends BaseShare {

	private static ShareSMS instance = new ShareSMS();

	public static ShareSMS getInstance() {
		return instance;
	}

	@Override
	public void share(HashMap<String, String> param) {

		String content = param.get(SHARE_CONTENT);
		if (!TextUtils.isEmpty(content)) {

			try {
				// The bare "smsto:" URI leaves the recipient blank, and the text goes in the
				// "sms_body" extra; empty text or a failed start is silently ignored.
				Intent msgIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
				msgIntent.putExtra("sms_body", content);
				Cocos2dxActivityWrapper.getContext().startActivity(msgIntent);
			} catch (Exception e) {
				e.printStackTrace();
				
			}
		}
	}

	@Override
	public void sharePic(HashMap<String, String> param) {
		
	}

}
