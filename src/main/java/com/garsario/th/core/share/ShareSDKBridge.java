/*
 * Maps Lua share requests to channel handlers and channel results back to Lua. Each share method
 * logs the channel id, looks up the handler by that id, and passes the four strings as one map.
 * The three methods differ only in which handler method they call. Results come back through the
 * two callLua methods, which queue a call that waits for resume and then runs on the GL thread.
 * The callback handles are static, so they outlive any one activity instance.
 */
package com.garsario.th.core.share;

import android.util.Log;

import com.garsario.th.core.Cocos2dxActivityUtil;
import com.garsario.th.entity.BaseShare;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * Static entry points called from Lua. Each builds the SHARE_* map and hands it to the handler of
 * the channel id, and does nothing for an unknown id. Results go back to Lua callbacks, held and
 * released the way BPBridge holds its own.
 */
public class ShareSDKBridge {

    private static final String TAG = ShareSDKBridge.class.getSimpleName();

    /**
     * -1 means no Lua callback is held. A held handle is released when it is replaced.
     */
    private static int shareCompleteCallbackMethodId = -1;
    private static int shareToLineResultCallbackMethodId = -1;

    public static void setShareCompleteCallback(int methodId) {
        shareCompleteCallbackMethodId = replaceLuaFunction(shareCompleteCallbackMethodId, methodId);
    }

    public static void setShareToLineResultCallback(int methodId) {
        shareToLineResultCallbackMethodId = replaceLuaFunction(shareToLineResultCallbackMethodId, methodId);
    }

    /**
     * Releases the previous handle only when one is held, then returns the new one, so -1 clears
     * the slot. For example, setting 21, then 22, then -1, then -1 releases 21, then 22, and the
     * last call releases nothing.
     */
    private static int replaceLuaFunction(int oldMethodId, int methodId) {
        if (oldMethodId != -1) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(oldMethodId);
        }
        return methodId;
    }

    public static void share(int shareId, String content, String picUrl, String title, String url) {
        Log.d(TAG, "share: shareId:" + shareId);
        BaseShare baseShare = BaseShare.getBaseShareByShareId(shareId);
        // An unknown id gets null from the lookup, and the request is dropped without anything
        // being reported to Lua.
        if (baseShare != null) {
            baseShare.share(toParam(content, picUrl, title, url));
        }
    }

    public static void sharePic(int shareId, String content, String picUrl, String title, String url) {
        Log.d(TAG, "sharePic: shareId:" + shareId);
        BaseShare baseShare = BaseShare.getBaseShareByShareId(shareId);
        if (baseShare != null) {
            baseShare.sharePic(toParam(content, picUrl, title, url));
        }
    }

    public static void shareOnlyPic(int shareId, String content, String picUrl, String title, String url) {
        Log.d(TAG, "shareOnlyPic: shareId:" + shareId);
        BaseShare baseShare = BaseShare.getBaseShareByShareId(shareId);
        if (baseShare != null) {
            baseShare.shareOnlyPic(toParam(content, picUrl, title, url));
        }
    }

    private static HashMap<String, String> toParam(String content, String picUrl, String title, String url) {
        // Arguments Lua left null go into the map as null values, which HashMap accepts, so
        // handlers must expect null for any of the four keys.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put(BaseShare.SHARE_CONTENT, content);
        param.put(BaseShare.SHARE_PIC, picUrl);
        param.put(BaseShare.SHARE_TITLE, title);
        param.put(BaseShare.SHARE_URL, url);
        return param;
    }

    public static void callLuaShareCompleteCallbackMethod(String result) {
        Log.d(TAG, "callLuaShareCompleteCallbackMethod " + result);
        callLuaFunction(shareCompleteCallbackMethodId, result);
    }

    public static void callLuaShareToLineResult(String result, boolean flag) {
        Log.d(TAG, "callLuaShareToLineResult " + result + " flag:" + flag);
        // flag is only logged; the Line callback receives the result string alone.
        callLuaFunction(shareToLineResultCallbackMethodId, result);
    }

    /**
     * Like BPBridge, waits until the activity is resumed and then calls Lua on the GL thread.
     */
    private static void callLuaFunction(final int methodId, final String result) {
        // With no callback held, the result is dropped here, before anything is queued.
        if (methodId != -1) {
            // The handle is captured now, so the call uses the id held when the result arrived,
            // even if the callback is replaced before resume.
            Cocos2dxActivityUtil.runOnResumed(new Runnable() {
                public void run() {
                    // The outer task runs on the thread that drains the resume queue, or on the
                    // calling thread when already resumed. The inner post moves the Lua call onto
                    // the engine's GL thread.
                    Cocos2dxActivityUtil.runOnGLThread(new Runnable() {
                        public void run() {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(methodId, result);
                        }
                    });
                }
            });
        }
    }
}
