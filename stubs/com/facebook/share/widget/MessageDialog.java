/*
 * Stand-in for the Facebook SDK's Messenger dialog: logs what it shows under "Facebook".
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareContent;

public class MessageDialog {
    /**
     * Nothing is opened here, unlike the SDK, which opens a Messenger dialog.
     */
    public static void show(Activity activity, ShareContent content) {
        Log.d("Facebook", "MessageDialog.show " + content);
    }
}
