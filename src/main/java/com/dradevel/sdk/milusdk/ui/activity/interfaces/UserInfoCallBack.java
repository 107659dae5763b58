package com.dradevel.sdk.milusdk.ui.activity.interfaces;

/**
 * Callback that receives user info as generic parsed JSON, or null.
 */
public interface UserInfoCallBack {
    void getCallBack(Object userinfo);
}
