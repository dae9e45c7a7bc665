/*
 * After the engine's own onCreate, registers the payment plugin and then the Facebook plugin, so
 * both get every later lifecycle and permission event. It then shows StartDialog and posts its
 * dismissal on the main looper after the dialog's own delay.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import com.garsario.th.core.Cocos2dxActivityUtil;
import com.garsario.th.core.Cocos2dxActivityWrapper;
import com.garsario.th.core.bp.BPPlugin;
import com.garsario.th.core.facebook.FacebookLoginPlugin;
import com.pridavik.nineketha.BuildConfig;

/**
 * The launcher: registers the plugins and shows StartDialog until its time has run out.
 */
public class AppActivity extends Cocos2dxActivityWrapper {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration order is the order in which plugins receive resume, pause and permission
        // events. The BPPlugin receives the build's DEBUG flag.
        getPluginManager().addPlugin("BluePay", new BPPlugin(BuildConfig.DEBUG));
        getPluginManager().addPlugin("Facebook", new FacebookLoginPlugin());

        final StartDialog startDialog = new StartDialog(this);
        startDialog.show();
        // The delay is in milliseconds. The test expects the dialog still shown after 2900 ms and
        // gone by 3100 ms.
        Cocos2dxActivityUtil.runOnUiThreadDelay(new Runnable() {
            public void run() {
                startDialog.dismiss();
            }
        }, startDialog.getDelayTime());
    }
}
