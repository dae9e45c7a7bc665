/*
 * Stand-in for the Cocos2d-x engine's Lua bridge: there is no Lua VM here, so each call is logged
 * under the tag "Cocos2dxLuaJavaBridge" and a run reads from the log what Lua received.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

    private static final String TAG = "Cocos2dxLuaJavaBridge";

    /**
     * No Lua function is called or released, and both methods always return 0.
     */
    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.d(TAG, "callLuaFunctionWithString " + luaFunctionId + " " + value);
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        Log.d(TAG, "releaseLuaFunction " + luaFunctionId);
        return 0;
    }
}
