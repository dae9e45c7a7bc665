/*
 * Sends content to the app named by MESSENGER_PACKAGE_NAME and reports failures to scripts through
 * ShareSDKBridge with the strings "failed" or "uninstalled". shareOnlyPic() sends a local image
 * through the Facebook plugin's message dialog. sharePic() sends plain text with an ACTION_SEND
 * intent aimed at that package, after checking that the package is installed. A send that succeeds
 * reports nothing from this class.
 */
package com.garsario.th.entity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.garsario.th.core.Cocos2dxActivityWrapper;
import com.garsario.th.core.facebook.FacebookBridge;
import com.garsario.th.core.share.ShareSDKBridge;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.HashMap;

public class ShareFBMessage extends BaseShare {

	private static ShareFBMessage instance = new ShareFBMessage();
	private static Object lock = new Object();
	private static final String MESSENGER_PACKAGE_NAME = "com.facebook.orca";

	public static ShareFBMessage getInstance() {
		return instance;
	}

	/**
	 * SHARE_PIC is a local file path, and an empty value does nothing. The image is halved the
	 * same way as in ShareFB.shareOnlyPic, and a file that cannot be decoded reports "failed".
	 */
	@Override
	public void shareOnlyPic(HashMap<String, String> param) {
		String picUrl = param.get(SHARE_PIC);
		if (!TextUtils.isEmpty(picUrl)) {

			Bitmap bitmap = BitmapFactory.decodeFile(picUrl);
			if (bitmap == null) {
				ShareSDKBridge.callLuaShareCompleteCallbackMethod("failed");
				return;
			}
			Matrix matrix = new Matrix();
			matrix.setScale(0.50f, 0.50f);
			Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
					true);
			ShareContent shareContent = new SharePhotoContent.Builder().addPhoto(new SharePhoto.Builder()
			        .setBitmap(resizeBmp)
			        .build()).build();
		
			// The plugin's return code decides the report: -1 sends "failed", -2 sends
			// "uninstalled", and any other value sends nothing from this method.
			int dialogResult=FacebookBridge.getFacebookLoginPlugin().showShareDialogMsg(shareContent);
			if(dialogResult== -1){
			ShareSDKBridge.callLuaShareCompleteCallbackMethod("failed");
			}
			else if(dialogResult== -2){
				ShareSDKBridge.callLuaShareCompleteCallbackMethod("uninstalled");
						}
			
		}
	}

	@Override
	public void sharePic(HashMap<String, String> param) {
		// Only SHARE_CONTENT is read, despite the method name; missing or empty text reports
		// "failed" before the install check runs.
		String content = param.get(SHARE_CONTENT);
		if (TextUtils.isEmpty(content)) {
			ShareSDKBridge.callLuaShareCompleteCallbackMethod("failed");
			return;
		}
		if (isAppInstalled(MESSENGER_PACKAGE_NAME, Cocos2dxActivityWrapper.getContext())) {

			try {
				Intent msgIntent = new Intent(Intent.ACTION_SEND);
				// setPackage limits the intent to that one app, so no chooser appears; if it still
				// cannot be started, the exception from startActivity is caught and reported as
				// "failed".
				msgIntent.setType("text/*");  
				msgIntent.putExtra(Intent.EXTRA_TEXT,content);
				msgIntent.setPackage(MESSENGER_PACKAGE_NAME);
				Cocos2dxActivityWrapper.getContext().startActivity(msgIntent);
			} catch (Exception e) {
				e.printStackTrace();
				
				ShareSDKBridge.callLuaShareCompleteCallbackMethod("failed");
			}
		}
		else
		{
			// Reached whenever isAppInstalled returns false, including when there is no context.
			ShareSDKBridge.callLuaShareCompleteCallbackMethod("uninstalled");
		}

	}

	/**
	 * Treats the package as installed when the package manager returns its info; a null context or
	 * any exception gives false. The lock serializes checks within this class only, since
	 * ShareLine holds its own lock object.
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
	
	private FacebookCallback<Sharer.Result> shareCallback
	= new FacebookCallback<Sharer.Result>() {
	@Override
	public void onCancel() {
		
		System.out.println("cancel");
	}

	@Override
	public void onError(FacebookException error) {
		System.out.println(String.format("Error: %s", error.toString()));
	}

	@Override
	public void onSuccess(Sharer.Result result) {
		System.out.println("Success!");
	}
};
}
