/*
 * Subclasses override onDestroy to let go of what they hold when the wrapper activity is
 * destroyed, before the engine's teardown.
 */
package com.garsario.th.core;

import android.app.Activity;

/**
 * Base of the plugins that follow the activity's lifecycle. Cocos2dxActivityWrapper calls
 * onDestroy when the activity ends; the default does nothing.
 */
public abstract class LifecycleObserverAdapter {

    public void onDestroy(Activity activity) {

    }
}
