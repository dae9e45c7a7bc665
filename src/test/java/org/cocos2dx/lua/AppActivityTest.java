/*
 * Robolectric tests of the launcher activity. They cover plugin registration and the start
 * dialog's timing, the destroy path reaching the BluePay log, and a Lua share callback held back
 * while the activity is paused. Each test builds the activity through Lua.start and reads results
 * from the captured log through Lua's helpers.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.garsario.th.core.PluginManager;
import com.garsario.th.core.bp.BPPlugin;
import com.garsario.th.core.facebook.FacebookLoginPlugin;
import com.garsario.th.core.share.ShareSDKBridge;
import com.garsario.th.entity.BaseShare;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startRegistersThePluginsAndShowsStartDialogUntilItsTimeRunsOut() {
        // setup() runs create, start and resume, so the plugins are registered and the dialog is
        // showing before the assertions.
        AppActivity activity = Lua.start().get();

        PluginManager plugins = activity.getPluginManager();
        assertEquals(1, plugins.findPluginByClass(BPPlugin.class).size());
        assertEquals(1, plugins.findPluginByClass(FacebookLoginPlugin.class).size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StartDialog);
        assertTrue(dialog.isShowing());

        // The main clock moves 2900 ms, short of the delay, and then 200 more, past it, which pins
        // getDelayTime() between 2900 and 3100 ms.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void destroyingTheActivityExitsTheBluePaySdk() {
        ActivityController<AppActivity> controller = Lua.start();
        // No exit entry before destroy, so the later one must come from the destroy path.
        assertFalse(Lua.log("BluePay").contains("exit"));

        // The controller goes through pause and stop first, keeping the lifecycle order.
        controller.pause().stop().destroy();

        assertTrue(Lua.log("BluePay").contains("exit"));
    }

    @Test
    public void aLuaCallbackWaitsForTheActivityToResume() {
        ActivityController<AppActivity> controller = Lua.start();
        ShareSDKBridge.setShareCompleteCallback(31);
        // Pausing clears the resume flag, so the share result below is queued instead of being
        // delivered.
        controller.pause();

        // Empty text on the Messenger channel reports failed, as ShareSDKBridgeTest also expects.
        ShareSDKBridge.sharePic(BaseShare.SHARE_FB_MESSAGE, "", null, null, null);
        Lua.runTasks();
        // Even after the loopers run, nothing reaches Lua while the activity is paused.
        assertEquals(Collections.emptyList(), Lua.received(31));

        // Resuming drains the queue, and runTasks then runs the GL post that calls Lua.
        controller.resume();
        Lua.runTasks();
        assertEquals(Arrays.asList("failed"), Lua.received(31));
    }
}
