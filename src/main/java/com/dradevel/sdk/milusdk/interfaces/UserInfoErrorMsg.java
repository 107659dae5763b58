/*
 * An immutable pair of error code and message, passed to OnUserInfoListener.getUserInfoError.
 */
package com.dradevel.sdk.milusdk.interfaces;

public class UserInfoErrorMsg {
    private int code;
    private String msg;

    /**
     * Both values are set only here; there are no setters.
     */
    public UserInfoErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
