/*
 * Extends the engine activity so that plugins and Lua callbacks follow the activity's lifecycle. A
 * resume flag, guarded by the activity's own lock, decides whether runOnResumed runs a task at
 * once or queues it. onResume sets the flag, drains the queue, then tells the plugins, and onPause
 * clears the flag before the engine pauses. Destroy goes only to plugins that extend
 * LifecycleObserverAdapter, and permission results go to every plugin after the engine has seen
 * them.
 */
package com.garsario.th.core;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine's activity with plugins: it hands resume, pause, destroy and permission results to
 * the registered plugins, and runs on resume what runOnResumed held back.
 */
public class Cocos2dxActivityWrapper extends Cocos2dxActivity {

    private final PluginManager pluginManager = new PluginManager();
    /**
     * Holding the lock, a task is either run or added, so none can slip in between the flag change
     * and the drain.
     */
    private final List<Runnable> resumedTasks = new ArrayList<Runnable>();
    private boolean isResumed = false;

    public static Cocos2dxActivityWrapper getContext() {
        return (Cocos2dxActivityWrapper) Cocos2dxActivity.getContext();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Runs the task now when the activity is resumed, else at its next resume.
     */
    synchronized void runOnResumed(Runnable task) {
        if (isResumed) {
            task.run();
        } else {
            resumedTasks.add(task);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        synchronized (this) {
            isResumed = true;
            // isResumed is already true, so a queued task that calls runOnResumed again runs
            // inline instead of adding to the list being iterated.
            for (Runnable task : resumedTasks) {
                task.run();
            }
            // Cleared only after the loop, so if a task throws, the unrun tasks stay queued for
            // the next resume.
            resumedTasks.clear();
        }
        pluginManager.onResume();
    }

    @Override
    protected void onPause() {
        synchronized (this) {
            // Cleared before super.onPause, so a task submitted during the engine's pause is
            // queued rather than run.
            isResumed = false;
        }
        super.onPause();
        pluginManager.onPause();
    }

    @Override
    protected void onDestroy() {
        // Plugins are told before the engine's own onDestroy runs.
        for (IPlugin plugin : pluginManager.findPluginByClass(LifecycleObserverAdapter.class)) {
            ((LifecycleObserverAdapter) plugin).onDestroy(this);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        pluginManager.permissionResult(requestCode, permissions, grantResults);
    }
}
