/*
 * Static entry points that Lua scripts call to drive BluePay payments, plus the return path that
 * hands results back to Lua. Each call looks up the first registered BPPlugin and schedules the
 * plugin call after a 50 ms delay: init on a background thread, payments on the UI thread. Lua
 * registers callback ids through the two setters. BPPlugin later calls the package-private callLua
 * methods, which invoke the stored Lua function. A callback must be registered before its result
 * arrives, because a result that finds the id at -1 is dropped.
 */
package com.garsario.th.core.bp;

import android.util.Log;

import com.garsario.th.core.Cocos2dxActivityUtil;
import com.garsario.th.core.Cocos2dxActivityWrapper;
import com.garsario.th.core.IPlugin;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class BPBridge {

    private static final String TAG = BPBridge.class.getSimpleName();

    /**
     * Lua function handles held by the bridge; -1 means no handle is registered.
     */
    private static int initCompleteCallbackMethodId = -1;
    private static int payCompleteCallbackMethodId = -1;


    /**
     * Takes the first BPPlugin the plugin manager returns; with no match it logs and returns null,
     * and every caller then does nothing.
     */
    private static BPPlugin getBluePayPlugin() {

        List<IPlugin> bluePayPlugins = Cocos2dxActivityWrapper.getContext().getPluginManager().findPluginByClass(BPPlugin.class);
        BPPlugin bluePayPlugin = null;
        if (bluePayPlugins != null && bluePayPlugins.size() > 0) {
            bluePayPlugin = (BPPlugin) bluePayPlugins.get(0);
        } else {
            Log.d(TAG, "BluePayPlugin not found");
        }
        return bluePayPlugin;
    }


    public static void setInitCompleteCallback(int methodId) {
        // Releases the previously stored Lua function before replacing it, so its reference is not
        // kept; passing -1 just clears the slot.
        if (initCompleteCallbackMethodId != -1) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(initCompleteCallbackMethodId);
            initCompleteCallbackMethodId = -1;
        }

        if (methodId != -1) {
            initCompleteCallbackMethodId = methodId;
        }
    }

    /**
     * Same replace-and-release rule as the init callback, applied to the payment-result handle.
     */
    public static void setPayCompleteCallback(int methodId) {
        if (payCompleteCallbackMethodId != -1) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(payCompleteCallbackMethodId);
            payCompleteCallbackMethodId = -1;
        }

        if (methodId != -1) {
            payCompleteCallbackMethodId = methodId;
        }
    }

    public static void init() {
        Log.d(TAG, "init");
        final BPPlugin bluepay = getBluePayPlugin();
        if (bluepay != null) {
            // The SDK init runs off the UI thread after 50 ms; its outcome reaches Lua later
            // through callLuaInitCompleteCallbackMethod, not through this method.
            Cocos2dxActivityUtil.runOnBGThreadDelay(new Runnable() {
                public void run() {
                    bluepay.init();
                }
            }, 50L);
        }
    }

    /**
     * Price is multiplied by 100 here before it reaches the plugin, so 5 becomes 500, and the
     * product name sent is always "coin" rather than productName.
     */
    public static void payBySms(final String orderId, final String userId, final int price, final String productName) {
        Log.d(TAG, "payBySms: orderId:" + orderId + ";userId:" + userId + ";price:" + (price * 100) + ";productName: coin");

        final BPPlugin bluePay = getBluePayPlugin();

        if (bluePay != null) {
            Cocos2dxActivityUtil.runOnUiThreadDelay(new Runnable() {
                public void run() {
                    bluePay.payBySMS(orderId, userId, (price * 100), "coin");
                }
            }, 50L);
        }
    }

    public static void payOToCall(final String orderId, final String userId, final String productName, final String cardNumber) {
        Log.d(TAG, "payOToCall: orderId:" + orderId + ";userId:" + userId + ";productName:" + productName);

        final BPPlugin bluePay = getBluePayPlugin();

        if (bluePay != null) {
            Cocos2dxActivityUtil.runOnUiThreadDelay(new Runnable() {
                public void run() {
                    bluePay.payByOToCall(orderId, userId, productName, cardNumber);
                }
            }, 50L);
        }
    }

    public static void payTrueMoney(final String orderId, final String userId, final String productName, final String cardNumber) {
        Log.d(TAG, "payTrueMoney: orderId:" + orderId + ";userId:" + userId + ";productName:" + productName);

        final BPPlugin bluePay = getBluePayPlugin();

        if (bluePay != null) {
            Cocos2dxActivityUtil.runOnUiThreadDelay(new Runnable() {
                public void run() {
                    bluePay.payByTrueMoney(orderId, userId, productName, cardNumber);
                }
            }, 50L);
        }
    }

    /**
     * Unlike the other payment entry points, nothing is logged before dispatch.
     */
    public static void payHappyPay(final String orderId, final String userId, final String productName, final String cardNumber, final String serialNumber
    ) {
        final BPPlugin bluePay = getBluePayPlugin();

        if (bluePay != null) {
            Cocos2dxActivityUtil.runOnUiThreadDelay(new Runnable() {
                public void run() {
                    bluePay.payByHappyPay(orderId, userId, productName, cardNumber, serialNumber);
                }
            }, 50L);
        }
    }


    /**
     * Only the boolean reaches Lua, as the string "true" or "false"; resultMsg appears only in the
     * log.
     */
    static void callLuaInitCompleteCallbackMethod(final boolean isSupported, final String resultMsg) {
        Log.d(TAG, "callLuaInitCompleteCallbackMethod " + isSupported + "resultMsg:" + resultMsg);

        if (initCompleteCallbackMethodId != -1) {
            // The Lua call is wrapped twice: first handed to runOnResumed, then posted through
            // runOnGLThread, where the Lua function is invoked.
            Cocos2dxActivityUtil.runOnResumed(new Runnable() {
                public void run() {
                    Cocos2dxActivityUtil.runOnGLThread(new Runnable() {
                        public void run() {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(initCompleteCallbackMethodId, String.valueOf(isSupported));
                        }
                    });
                }
            });
        }
    }

    /**
     * Lua receives only result, the SDK code as text; resultDesc is logged but not passed on.
     */
    static void callLuaPayCompleteCallbackMethod(final String result, final String resultDesc) {
        Log.d(TAG, "callLuaPayCompleteCallbackMethod " + result + "resultMsg:" + resultDesc);

        if (payCompleteCallbackMethodId != -1) {
            Cocos2dxActivityUtil.runOnResumed(new Runnable() {
                public void run() {
                    Cocos2dxActivityUtil.runOnGLThread(new Runnable() {
                        public void run() {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(payCompleteCallbackMethodId, result);
                        }
                    });
                }
            });
        }
    }

    /**
     * Unlike payBySms, price is passed unscaled here because BPPlugin.payByLinePay does the ×100,
     * so 5 still reaches the SDK as "500". The log line already shows the scaled value, and
     * productName is replaced with "coin".
     */
    public static void payByLinePay(final String orderId, final String userId, final int price, final String productName) {
        Log.d(TAG, "payByLinePay: orderId:" + orderId + ";userId:" + userId + ";price:" + (price * 100) + ";productName: coin");

        final BPPlugin bluePay = getBluePayPlugin();

        if (bluePay != null) {
            Cocos2dxActivityUtil.runOnUiThreadDelay(new Runnable() {
                public void run() {
                    bluePay.payByLinePay(orderId, userId, price, "coin");
                }
            }, 50L);
        }
    }
}
