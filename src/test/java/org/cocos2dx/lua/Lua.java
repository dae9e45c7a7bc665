/*
 * Helpers shared by the Robolectric tests. start grants permissions to the application and then
 * builds and sets up AppActivity. runTasks drains every looper. received and log read
 * Robolectric's captured log, which is how the tests observe calls into Lua and the SDK.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the launcher activity, runs the app's delayed and background tasks, and reads from the
 * log what the engine stand-in handed to Lua.
 */
final class Lua {

    static ActivityController<AppActivity> start(String... grantedPermissions) {
        Application application = RuntimeEnvironment.getApplication();
        // Granted before setup, so permission checks made while the activity is created already
        // see them.
        shadowOf(application).grantPermissions(grantedPermissions);
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /**
     * Lets the bridges' 50 ms delays pass, then runs what the background thread and the UI thread hold.
     */
    static void runTasks() {
        // Moving the main clock 100 ms first releases short delayed posts. Each looper, including
        // the background HandlerThread, then runs what it holds, and a final main idle runs
        // whatever those tasks posted back.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * The strings that Lua function methodId received, in order.
     */
    static List<String> received(int methodId) {
        List<String> values = new ArrayList<String>();
        // The trailing space keeps id 1 from matching the entries of ids 11 or 12.
        String call = "callLuaFunctionWithString " + methodId + " ";
        for (String message : log("Cocos2dxLuaJavaBridge")) {
            if (message.startsWith(call)) {
                values.add(message.substring(call.length()));
            }
        }
        return values;
    }

    static List<String> log(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only the message text is kept; level and throwable are dropped.
            messages.add(item.msg);
        }
        return messages;
    }
}
