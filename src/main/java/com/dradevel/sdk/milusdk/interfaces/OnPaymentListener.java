/*
 * The game's callback for the outcome of a pay page opened by PayWebActivity.
 */
package com.dradevel.sdk.milusdk.interfaces;

public interface OnPaymentListener {
    /** The game's order number (the attach of showPay). */
    void paymentSuccess(String orderNo);

    /**
     * Also called when the status request itself fails, because that counts as not paid.
     */
    void paymentError(String msg);
}
