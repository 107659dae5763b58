package com.dradevel.sdk.milusdk.ui.activity.interfaces;

/**
 * Single-method callback that carries one String value back.
 */
public interface OnCallBackListener {
    void callBack(String s);
}
