/*
 * Plugin that shows Facebook's share and Messenger dialogs on the current wrapper activity. Its
 * lifecycle, id and permission callbacks are empty, so registering it only makes it findable by
 * class. showShareDialogMsg checks that the Messenger app is installed before showing the
 * Messenger dialog, and reports the outcome as an int code.
 */
package com.garsario.th.core.facebook;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.garsario.th.core.Cocos2dxActivityWrapper;
import com.garsario.th.core.IPlugin;
import com.facebook.share.model.ShareContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;

/**
 * Shows the Facebook share dialogs on the running activity.
 */
public class FacebookLoginPlugin implements IPlugin {

    /**
     * Looked up by name with getPackageInfo, which throws NameNotFoundException when the package
     * is absent.
     */
    private static final String MESSENGER_PACKAGE_NAME = "com.facebook.orca";

    public void showShareDialog(ShareContent content) {
        ShareDialog.show(Cocos2dxActivityWrapper.getContext(), content);
    }

    /**
     * Returns -2 when Messenger is not installed, -1 when the dialog fails to show, and 0 once it
     * is shown.
     */
    public int showShareDialogMsg(ShareContent content) {
        Activity activity = Cocos2dxActivityWrapper.getContext();
        try {
            activity.getPackageManager().getPackageInfo(MESSENGER_PACKAGE_NAME, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return -2;
        }
        try {
            // Any exception from showing the dialog is printed and turned into -1, rather than
            // reaching the caller.
            MessageDialog.show(activity, content);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * The id handed over by addPlugin is discarded.
     */
    @Override
    public void setId(String id) {

    }

    @Override
    public void permissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
