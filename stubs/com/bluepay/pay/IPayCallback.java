/*
 * Stand-in for the BluePay billing SDK: the callback that every payment answers.
 */
package com.bluepay.pay;

public interface IPayCallback {
    void onFinished(BlueMessage msg);
}
