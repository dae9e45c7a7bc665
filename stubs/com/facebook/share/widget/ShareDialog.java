/*
 * Stand-in for the Facebook SDK's share dialog: logs what it shows under "Facebook".
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareContent;

public class ShareDialog {
    /**
     * Nothing is opened here, unlike the SDK, which opens a share dialog.
     */
    public static void show(Activity activity, ShareContent content) {
        Log.d("Facebook", "ShareDialog.show " + content);
    }
}
