/*
 * Stand-in for the BluePay billing SDK: the callback that Client.init answers.
 */
package com.bluepay.interfaceClass;

public interface BlueInitCallback {
    void initComplete(String loginResult, String resultDesc);
}
