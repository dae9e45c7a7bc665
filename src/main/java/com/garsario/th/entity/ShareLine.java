/*
 * Shares plain text to the app named by LINE_PACKAGE_NAME with a targeted ACTION_SEND intent and
 * reports failures through ShareSDKBridge.callLuaShareToLineResult. Only share() does any work;
 * sharePic() and shareOnlyPic() do nothing.
 */
package com.garsario.th.entity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.garsario.th.core.Cocos2dxActivityWrapper;
import com.garsario.th.core.share.ShareSDKBridge;

import java.util.HashMap;

public class ShareLine extends BaseShare {

	private static ShareLine instance = new ShareLine();
	private static Object lock = new Object();
	private static final String LINE_PACKAGE_NAME = "jp.naver.line.android";

	public static ShareLine getInstance() {
		return instance;
	}

	/**
	 * Same check as in ShareFBMessage, but synchronized on this class's own lock: a null context
	 * or any exception while fetching package info means the app is not installed.
	 */
	private static boolean isAppInstalled(String packageName, Context context) {
		boolean isInstalled = false;
		if (context == null)
			return isInstalled;
		synchronized (lock) {
			try {
				PackageManager packageManager = context.getPackageManager();
				packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
				isInstalled = true;
			} catch (PackageManager.NameNotFoundException e) {
				isInstalled = false;
			}
			catch (RuntimeException e) {
				isInstalled = false;
				}
			catch (Exception e) {
				isInstalled = false;
				}
			
		}
		return isInstalled;
	}

	@Override
	public void share(HashMap<String, String> param) {
		// Missing or empty SHARE_CONTENT returns with no report at all, unlike a missing app or a
		// failed start, which are both reported.
		String content = param.get(SHARE_CONTENT);
		System.out.println(content);
		if (!TextUtils.isEmpty(content)) {
			if (isAppInstalled(LINE_PACKAGE_NAME, Cocos2dxActivityWrapper.getContext())) {
			try {
				Intent msgIntent = new Intent(Intent.ACTION_SEND);
				msgIntent.setType("text/*");  
				msgIntent.putExtra(Intent.EXTRA_TEXT,content);
				msgIntent.setPackage(LINE_PACKAGE_NAME);
				Cocos2dxActivityWrapper.getContext().startActivity(msgIntent);
			} catch (Exception e) {
				e.printStackTrace();
				// Both reports pass true as the second argument; a start that succeeds reports
				// nothing from here.
				ShareSDKBridge.callLuaShareToLineResult("failed",true);
			}
		}
			else
			{
				ShareSDKBridge.callLuaShareToLineResult("uninstalled",true);
			}
		}
	}

	@Override
	public void sharePic(HashMap<String, String> param) {
		
	}
}
