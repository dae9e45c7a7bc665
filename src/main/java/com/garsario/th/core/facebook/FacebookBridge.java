/*
 * Looks up the Facebook plugin through the running wrapper activity's plugin manager, for callers
 * that hold no reference to it.
 */
package com.garsario.th.core.facebook;

import android.util.Log;

import com.garsario.th.core.Cocos2dxActivityWrapper;
import com.garsario.th.core.IPlugin;

import java.util.List;

/**
 * Finds the registered FacebookLoginPlugin, as BPBridge finds BPPlugin.
 */
public class FacebookBridge {

    private static final String TAG = FacebookBridge.class.getSimpleName();

    /**
     * The first registered FacebookLoginPlugin, or null when none is registered.
     */
    public static FacebookLoginPlugin getFacebookLoginPlugin() {
        List<IPlugin> plugins = Cocos2dxActivityWrapper.getContext().getPluginManager().findPluginByClass(FacebookLoginPlugin.class);
        // With more than one registered, the earliest added wins. Callers must handle the null
        // return.
        if (!plugins.isEmpty()) {
            return (FacebookLoginPlugin) plugins.get(0);
        }
        Log.d(TAG, "FacebookLoginPlugin not found");
        return null;
    }
}
