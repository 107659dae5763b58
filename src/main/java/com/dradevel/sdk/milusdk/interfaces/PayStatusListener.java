/*
 * The game's callback for a pay-status query: the raw status text, or a coded error.
 */
package com.dradevel.sdk.milusdk.interfaces;

public interface PayStatusListener {
    /**
     * The status text is passed on unparsed; PayWebActivity treats "1" as paid.
     */
    void getPayStatusSuccess(String payStstus);

    void getPayStatusError(PayStatusErrorMsg msg);
}
