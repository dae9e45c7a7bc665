/*
 * Stand-in for the BluePay billing SDK: the answer to a payment.
 */
package com.bluepay.pay;

public class BlueMessage {

    private final int code;
    private final String desc;
    private final String price;
    private final String publisher;

    BlueMessage(int code, String desc, String price, String publisher) {
        this.code = code;
        this.desc = desc;
        this.price = price;
        this.publisher = publisher;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }

    public String getPublisher() {
        return publisher;
    }

    /**
     * No payment of the stand-in is left to finish offline.
     */
    public String getOfflinePaymentCode() {
        return null;
    }
}
