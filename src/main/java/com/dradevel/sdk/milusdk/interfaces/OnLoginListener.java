/*
 * The game's callback for the end of a login, which ChooseTrumpetActivity calls.
 */
package com.dradevel.sdk.milusdk.interfaces;

public interface OnLoginListener {
    /** The chosen sub-account and the login token. */
    void loginSuccess(String xhId, String token);

    /**
     * ChooseTrumpetActivity calls this when the sub-account list cannot be loaded.
     */
    void loginError(String msg);
}
