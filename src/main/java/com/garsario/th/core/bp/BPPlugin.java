/*
 * Wraps the BluePay SDK for the game: it gets the phone permissions it needs, initializes the SDK
 * client, and starts SMS, wallet and cash-card payments. init leads to initBlueSDK either directly
 * or, on Android M and later, after READ_PHONE_STATE is granted through permissionResult. The SDK
 * init result sets initFlag and is reported to Lua via BPBridge. Every payment reports through the
 * shared payCallBack to BPBridge's pay callback. Only payBySMS waits on initFlag; the cash-card
 * and wallet methods call the SDK whatever its state.
 */
package com.garsario.th.core.bp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.garsario.th.core.Cocos2dxActivityWrapper;
import com.garsario.th.core.IPlugin;
import com.garsario.th.core.LifecycleObserverAdapter;
import com.garsario.th.utils.CommonUtils;
import com.garsario.th.utils.PermissionUtil;
import com.bluepay.interfaceClass.BlueInitCallback;
import com.bluepay.pay.BlueMessage;
import com.bluepay.pay.BluePay;
import com.bluepay.pay.Client;
import com.bluepay.pay.IPayCallback;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BPPlugin extends LifecycleObserverAdapter implements IPlugin {

    /**
     * Used for both permission requests in init and matched in permissionResult, where a
     * READ_PHONE_STATE grant under this code triggers SDK init.
     */
    protected final static int REQUEST_CODE_ASK_PERMISSIONS = 100026;


    private static final String TAG = BPPlugin.class.getSimpleName();


    /**
     * Set once the BluePay SDK reports a successful init.
     */
    private boolean initFlag = false;
    /**
     * When false, payCallBack blanks its readable message, so only the result code goes on.
     */
    private boolean isDebug = false;

    public BPPlugin(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public void init() {

        try {
            // A "firstConfig" preference marks that the first-start work has run: a permission
            // check, then deleting "bluepay.db". Once the flag is committed, this block is skipped
            // on later runs. Any exception here is swallowed so that init continues.
            SharedPreferences sp = Cocos2dxActivity.getContext().getSharedPreferences("firstConfig", Context.MODE_PRIVATE);
            boolean bluepayfirstStart = sp.getBoolean("bluepayfirstStart", false);
            if (!bluepayfirstStart) {
                PermissionUtil.checkAllPermission((Activity) Cocos2dxActivity.getContext());
                SharedPreferences.Editor editor = sp.edit();
                //put、commit
                editor.putBoolean("bluepayfirstStart", true);
                editor.commit();
                Cocos2dxActivity.getContext().deleteDatabase("bluepay.db");
            }
        } catch (Exception e) {

        }


        // From Android M onward, permissions are checked at runtime; without READ_PHONE_STATE the
        // SDK init waits for permissionResult. SEND_SMS is requested separately and does not gate
        // init.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasReadPermission = Cocos2dxActivityWrapper.getContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            int hasSendSMSPermission = Cocos2dxActivityWrapper.getContext().checkSelfPermission(Manifest.permission.SEND_SMS);
            if (hasReadPermission != PackageManager.PERMISSION_GRANTED) {
                Cocos2dxActivityWrapper.getContext().requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                initBlueSDK();
            }
            if (hasSendSMSPermission != PackageManager.PERMISSION_GRANTED) {
                Cocos2dxActivityWrapper.getContext().requestPermissions(new String[]{Manifest.permission.SEND_SMS}, REQUEST_CODE_ASK_PERMISSIONS);
            }
        } else {
            // Below Android M, permissions are granted at install time, so the SDK init starts at
            // once.
            initBlueSDK();
        }

    }


    /**
     * 用户需要提供用户id，订单号（从游戏服务器获取的唯一订单号），商品价格，商品名字
     */
    public void payBySMS(final String orderId,
                         final String customerId,
                         int price,
                         final String productName) {
        try {
            // A payment made before the SDK reports code "200" is skipped with no callback to Lua.
            if (initFlag) {
                BluePay sdkPay = BluePay.getInstance();
                // Price arrives already scaled by BPBridge and is sent as a string with currency
                // "THB"; customerId is not passed to this SDK call.
                sdkPay.payBySMS(Cocos2dxActivityWrapper.getContext(),
                        orderId,
                        "THB",
                        price + "",
                        0,
                        productName,
                        true,
                        payCallBack);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户需要提供用户id，订单号（从游戏服务器获取的唯一订单号），商品名字，卡号
     */
    public void payByOToCall(final String orderId, final String customerId,
                             final String productName, String cardNumber) {

        try {
            BluePay sdkPay = BluePay.getInstance();
            // The channel string "12call" selects the card type for payByCashcard; no price is
            // passed and initFlag is not checked.
            sdkPay.payByCashcard(Cocos2dxActivityWrapper.getContext(),
                    customerId,
                    orderId,
                    productName,
                    "12call",
                    cardNumber,
                    null,
                    payCallBack);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户需要提供用户id，订单号（从游戏服务器获取的唯一订单号），商品名字，卡号
     */
    public void payByTrueMoney(String orderId,
                               String customerId,
                               final String productName,
                               String cardNumber) {

        try {

            BluePay sdkPay = BluePay.getInstance();
            // Same cash-card call as payByOToCall, but with channel "truemoney".
            sdkPay.payByCashcard(Cocos2dxActivityWrapper.getContext(),
                    customerId,
                    orderId,
                    productName,
                    "truemoney",
                    cardNumber,
                    null,
                    payCallBack);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户需要提供用户id，订单号（从游戏服务器获取的唯一订单号），商品价格，商品名字
     */
    public void payByLinePay(String orderId, String customerId, int price, String productName) {
        try {
            String packageName = CommonUtils.getPackageName(Cocos2dxActivityWrapper.getContext());

            BluePay sdkPay = BluePay.getInstance();
            sdkPay.payByWallet(Cocos2dxActivityWrapper.getContext(), customerId, orderId, "THB", price * 100 + "", productName, "line", "blp://" + packageName, true, payCallBack);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户需要提供用户id，订单号（从游戏服务器获取的唯一订单号），商品名字，卡号(serialNumber+cardNumber)，serialNumber
     */
    public void payByHappyPay(String orderId, String customerId, String productName, String cardNumber, String serialNumber) {
        try {
            // The SDK receives serial and card number joined with the serial first, so serial "S1"
            // and card "C2" give "S1C2", sent under channel "happy".
            String sn = serialNumber + cardNumber;

            BluePay sdkPay = BluePay.getInstance();
            sdkPay.payByCashcard(Cocos2dxActivityWrapper.getContext(), customerId, orderId, productName, "happy", sn, null, payCallBack);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by all payment methods, so every result takes one path to Lua.
     */
    private IPayCallback payCallBack = new IPayCallback() {

        @Override
        public void onFinished(BlueMessage msg) {
            // Builds a readable summary that includes the offline payment code when the SDK
            // returns one. It is kept only in debug mode, and BPBridge forwards only the code in
            // any case.
            String message = "result code:" + msg.getCode() + " message:" + msg.getDesc() + " code :" + msg.getCode() + "   price:" + msg.getPrice() + " Payment channel:" + msg.getPublisher();
            if (!TextUtils.isEmpty(msg.getOfflinePaymentCode())) {
                message += ", " + msg.getOfflinePaymentCode() + ". please go to " + msg.getPublisher() + " to finish this payment";
            }
            if (!isDebug) {
                message = "";
            }
            String result = "" + msg.getCode();
            BPBridge.callLuaPayCompleteCallbackMethod(result, message);
        }
    };

    /**
     * Shuts down the SDK client when the host activity is destroyed.
     */
    @Override
    public void onDestroy(Activity activity) {
        Client.exit();
    }


    private void initBlueSDK() {
        // Result codes: "200" sets landscape and card-loading display and enables payBySMS; "404"
        // clears initFlag; any other code leaves initFlag unchanged but produces a detailed
        // message.
        Client.init(Cocos2dxActivityWrapper.getContext(), new BlueInitCallback() {
            @Override
            public void initComplete(String loginResult, String resultDesc) {
                String resultMessage;

                try {
                    Log.i("BluePay", resultDesc);
                    if (loginResult.equals("200")) {
                        BluePay.setLandscape(true);
                        BluePay.setShowCardLoading(true);
                        initFlag = true;
                        resultMessage = "success";
                    } else {
                        if (loginResult.equals("404")) {
                            initFlag = false;
                            resultMessage = "failed";
                        } else {
                            resultMessage = "Fail! The code is:" + loginResult + " desc is:" + resultDesc;
                        }
                    }
                } catch (Exception e) {
                    // If anything throws, for example a null loginResult, the exception message
                    // becomes the result and initFlag keeps its previous value.
                    resultMessage = e.getMessage();
                }


                // Lua receives initFlag as the support flag, whichever branch ran.
                BPBridge.callLuaInitCompleteCallbackMethod(initFlag, resultMessage);

            }
        });
    }

    /**
     * IPlugin entry point; delegates to init so the plugin manager can start the SDK flow.
     */
    @Override
    public void initialize() {
        init();
    }

    /**
     * The id is ignored; onResume and onPause likewise do nothing.
     */
    @Override
    public void setId(String id) {

    }


    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void permissionResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // permissions and grantResults are parallel arrays, matched by index i.
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            initBlueSDK();
                        }
                    }
                    // A granted SEND_SMS triggers no further action here.
                    if (permission.equals(Manifest.permission.SEND_SMS)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                        }
                    }
                }
                break;
        }
    }


}
