/*
 * Single-method callback that carries one int type value back.
 */
package com.dradevel.sdk.milusdk.ui.activity.interfaces;

public interface OnCallBackIntListener {
    void getCallBack(int type);
}
