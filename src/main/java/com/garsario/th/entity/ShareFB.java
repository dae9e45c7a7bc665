/*
 * Shares to Facebook through the Facebook SDK in three ways on one singleton. share() posts a
 * photo by URL directly through ShareApi and only logs the outcome in shareCallback.
 * shareOnlyPic() and sharePic() build content and hand it to the dialog shown by FacebookBridge's
 * login plugin.
 */
package com.garsario.th.entity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;

import com.garsario.th.core.facebook.FacebookBridge;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareFB extends BaseShare {

	private static ShareFB instance = new ShareFB();

	public static ShareFB getInstance() {
		return instance;
	}

	@Override
	public void share(HashMap<String, String> param) {
		// A null or empty SHARE_PIC does nothing, and any exception while building or posting is
		// printed and swallowed, so the caller gets no failure signal.
		String picUrl = param.get(SHARE_PIC);
		if (!TextUtils.isEmpty(picUrl)) {
			try {
				SharePhoto photo = new SharePhoto.Builder()
				    .setImageUrl(Uri.parse(picUrl))
				    .build();
				ArrayList<SharePhoto> photoArray = new ArrayList<SharePhoto>();
				photoArray.add(photo);
				SharePhotoContent content = new SharePhotoContent.Builder()
				        .setPhotos(photoArray)
				        .build();
				ShareApi.share(content, shareCallback);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	
	/**
	 * Only prints the outcome to standard output; nothing is passed back to the caller.
	 */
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

	/**
	 * Here SHARE_PIC is a local file path decoded from disk, whereas share() parses it as a URI.
	 * A file that cannot be decoded does nothing.
	 */
	@Override
	public void shareOnlyPic(HashMap<String, String> param) {
		String picUrl = param.get(SHARE_PIC);
		System.out.println(picUrl);
		if (!TextUtils.isEmpty(picUrl)) {
			
			Bitmap bitmap = BitmapFactory.decodeFile(picUrl);
			if (bitmap == null) {
				return;
			}
			Matrix matrix = new Matrix();
			// Halves both dimensions, so a 1000x800 decoded image is attached as 500x400.
			matrix.setScale(0.50f, 0.50f);
			Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
					true);
			ShareContent shareContent = new SharePhotoContent.Builder().addPhoto(new SharePhoto.Builder()
			        .setBitmap(resizeBmp)
			        .build()).build();
			// Unlike ShareFBMessage, this method ignores the value returned by the plugin's dialog
			// call.
			FacebookBridge.getFacebookLoginPlugin().showShareDialog(shareContent);
		}
	}
	@Override
	public void sharePic(HashMap<String, String> param) {
		// Builds link content from all four keys: SHARE_URL is the link, SHARE_PIC an image URL,
		// and SHARE_TITLE and SHARE_CONTENT the title and description.
		String picUrl = param.get(SHARE_PIC);
		String title = param.get(SHARE_TITLE);
		String description = param.get(SHARE_CONTENT);
		String url = param.get(SHARE_URL);

		ShareLinkContent content = new ShareLinkContent.Builder()
        .setContentUrl(Uri.parse(url)).setContentTitle(title).setImageUrl(Uri.parse(picUrl))
        .setContentDescription(description).build();
		FacebookBridge.getFacebookLoginPlugin().showShareDialog(content);
	}

}
