/*
 * Receives a payment's outcome; PayManager skips it when isActive is false.
 */
package com.vv51.vvlive.master.pay;

public interface PayResultCallback {
    void onPaySuccess();
    void onPayFailure(String error);
    boolean isActive();
}
