/*
 * Returns the given context's package name, as a one-call helper.
 */
package com.garsario.th.utils;

import android.content.Context;

public class CommonUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
