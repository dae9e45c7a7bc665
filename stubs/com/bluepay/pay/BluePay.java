/*
 * Stand-in for the BluePay billing SDK's payments: it takes no money, so every payment is logged
 * under "BluePay" and answered unpaid, with the request's price and publisher.
 */
package com.bluepay.pay;

import android.app.Activity;
import android.util.Log;

public class BluePay {

    /**
     * The code of every answer; 200 would be paid.
     */
    private static final int UNPAID = 603;

    private static final BluePay instance = new BluePay();

    public static BluePay getInstance() {
        return instance;
    }

    public static void setLandscape(boolean landscape) {
        Log.d("BluePay", "setLandscape " + landscape);
    }

    public static void setShowCardLoading(boolean showCardLoading) {
        Log.d("BluePay", "setShowCardLoading " + showCardLoading);
    }

    public void payBySMS(Activity activity, String transactionId, String currency, String price, int smsId,
                         String propsName, boolean isShowDialog, IPayCallback callback) {
        answer("payBySMS " + transactionId + " " + currency + " " + price + " " + propsName, price, "sms", callback);
    }

    public void payByCashcard(Activity activity, String customerId, String transactionId, String propsName,
                              String publisher, String cardNo, String serialNo, IPayCallback callback) {
        answer("payByCashcard " + customerId + " " + transactionId + " " + propsName + " " + publisher + " " + cardNo,
                null, publisher, callback);
    }

    public void payByWallet(Activity activity, String customerId, String transactionId, String currency, String price,
                            String propsName, String publisher, String scheme, boolean isShowDialog, IPayCallback callback) {
        answer("payByWallet " + customerId + " " + transactionId + " " + currency + " " + price + " " + propsName
                + " " + publisher + " " + scheme, price, publisher, callback);
    }

    private void answer(String request, String price, String publisher, IPayCallback callback) {
        Log.d("BluePay", request);
        callback.onFinished(new BlueMessage(UNPAID, "unpaid", price, publisher));
    }
}
