/*
 * Requests at runtime every permission the app's manifest declares that has not yet been granted.
 * All of them go in one request under one code, so their results come back together through
 * onRequestPermissionsResult.
 */
package com.garsario.th.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /**
     * BPPlugin's code: it picks READ_PHONE_STATE out of these results by name and starts the SDK.
     */
    private static final int REQUEST_CODE_ALL_PERMISSION = 100026;

    /**
     * Asks in one request for each permission of the manifest that is not yet granted. Below M
     * they are granted at install, so nothing is asked.
     */
    public static void checkAllPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            // GET_PERMISSIONS is what fills requestedPermissions. An app declaring none yields
            // null, which the check below treats as nothing to ask.
            String[] permissions = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            List<String> notGranted = new ArrayList<String>();
            if (permissions != null) {
                for (String permission : permissions) {
                    if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        notGranted.add(permission);
                    }
                }
            }
            // An empty request is skipped, so with everything already granted no prompt is shown
            // and no result callback follows.
            if (!notGranted.isEmpty()) {
                activity.requestPermissions(notGranted.toArray(new String[0]), REQUEST_CODE_ALL_PERMISSION);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup of the app's own package fails, the trace is printed and no permission
            // is requested.
            e.printStackTrace();
        }
    }
}
