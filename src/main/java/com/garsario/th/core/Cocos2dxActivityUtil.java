/*
 * Sends runnables to one of four places: a background looper thread created on first use, the main
 * looper, the engine's GL thread, or the resume queue. The last two are handed to the activity
 * that Cocos2dxActivityWrapper.getContext() returns. That activity must exist and be a
 * Cocos2dxActivityWrapper, or the cast there throws ClassCastException.
 */
package com.garsario.th.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Runs tasks on the background thread, the UI thread, the GL thread, or once the running
 * Cocos2dxActivityWrapper is resumed.
 */
public class Cocos2dxActivityUtil {

    private static final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Created by the first runOnBGThreadDelay call and never quit here, so every background task
     * in the process shares this single thread in order of due time.
     */
    private static Handler bgHandler;

    /**
     * The class lock covers the null check, so two first callers cannot each start their own
     * HandlerThread.
     */
    public static synchronized void runOnBGThreadDelay(Runnable runnable, long delay) {
        if (bgHandler == null) {
            HandlerThread bgThread = new HandlerThread("Cocos2dxActivityUtil");
            bgThread.start();
            bgHandler = new Handler(bgThread.getLooper());
        }
        bgHandler.postDelayed(runnable, delay);
    }

    public static void runOnUiThreadDelay(Runnable runnable, long delay) {
        uiHandler.postDelayed(runnable, delay);
    }

    public static void runOnResumed(Runnable runnable) {
        Cocos2dxActivityWrapper.getContext().runOnResumed(runnable);
    }

    public static void runOnGLThread(Runnable runnable) {
        Cocos2dxActivityWrapper.getContext().runOnGLThread(runnable);
    }
}
