/*
 * Stand-in for the Facebook SDK's app invite dialog: it can always show, and logs what it shows
 * under "Facebook".
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {

    /**
     * The SDK's canShow depends on the device, but here it is always true, and show only logs.
     */
    public static boolean canShow() {
        return true;
    }

    public static void show(Activity activity, AppInviteContent content) {
        Log.d("Facebook", "AppInviteDialog.show " + content);
    }
}
