/*
 * Stand-in for the BluePay billing SDK's Client: init answers "200" (ready) at once, unless a
 * test's own call to setInitResult has chosen another code. Each call is logged under "BluePay".
 */
package com.bluepay.pay;

import android.app.Activity;
import android.util.Log;

import com.bluepay.interfaceClass.BlueInitCallback;

public class Client {

    private static String initResult = "200";

    public static void setInitResult(String code) {
        initResult = code;
    }

    public static void init(Activity activity, BlueInitCallback callback) {
        Log.d("BluePay", "init " + initResult);
        callback.initComplete(initResult, "stand-in");
    }

    public static void exit() {
        Log.d("BluePay", "exit");
    }
}
