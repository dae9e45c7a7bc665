/*
 * Stand-in for the Facebook SDK's ShareApi: logs the post under "Facebook" and reports success.
 */
package com.facebook.share;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.share.model.ShareContent;

public class ShareApi {
    public static void share(ShareContent content, FacebookCallback<Sharer.Result> callback) {
        // The SDK posts through the Graph API and can call onError or onCancel, but this stub
        // always calls onSuccess, and does so before share returns.
        Log.d("Facebook", "ShareApi.share " + content);
        callback.onSuccess(new Sharer.Result());
    }
}
