/*
 * The saved session, stored by LoginViewActivity as JSON under "sp_key_login_info".
 */
package com.dradevel.sdk.milusdk.bean;

/**
 * The login answer: the account name and the token that every later request sends.
 */
public class LoginInfo {
    private String username;
    private String token;

    public String getUsername() {
        return username;
    }

    /**
     * ChooseTrumpetActivity and PayWebActivity both read this from the saved copy, not from the
     * network.
     */
    public String getToken() {
        return token;
    }
}
