/*
 * Maps an integer share id to a shared singleton handler and gives empty defaults for the three
 * share methods, so each subclass overrides only what it supports. Callers pass a map keyed by the
 * SHARE_PIC, SHARE_TITLE, SHARE_CONTENT and SHARE_URL strings, and each subclass reads different
 * keys.
 */
package com.garsario.th.entity;

import java.util.HashMap;

public class BaseShare implements ShareInterface {

	public static final int SHARE_SMS = 0;
	public static final int SHARE_FACEBOOK = 1;
	public static final int SHARE_LINE = 2;
	public static final int SHARE_FACEBOOK_INVITE = 3;
	public static final int SHARE_FB_MESSAGE = 4;
	public static final String SHARE_PIC = "share_pic";
	public static final String SHARE_TITLE = "share_title";
	public static final String  SHARE_CONTENT = "share_content";
	public static final String  SHARE_URL = "share_url";

	/**
	 * Returns null for any id outside 0 to 4, so callers must check the result before calling a
	 * share method.
	 */
	public static BaseShare getBaseShareByShareId(int shareId) {

		BaseShare baseShare = null;
		switch (shareId) {
		case SHARE_FACEBOOK:
			baseShare = ShareFB.getInstance();
			break;
		case SHARE_LINE:
			baseShare = ShareLine.getInstance();
			break;
		case SHARE_SMS:
			baseShare = ShareSMS.getInstance();
			break;
		case SHARE_FACEBOOK_INVITE:
			baseShare = ShareFBInvited.getInstance();
			break;
		case SHARE_FB_MESSAGE:
			baseShare = ShareFBMessage.getInstance();
			break;
		}

		return baseShare;
	}
	
	@Override
	public void share(HashMap<String, String> param) {
		
	}

	@Override
	public void sharePic(HashMap<String, String> param) {
		
	}

	@Override
	public void shareOnlyPic(HashMap<String, String> param) {
		
	}
}
