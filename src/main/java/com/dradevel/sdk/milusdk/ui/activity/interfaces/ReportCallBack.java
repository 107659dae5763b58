package com.dradevel.sdk.milusdk.ui.activity.interfaces;

/**
 * Callback that receives the role report answer as a string.
 */
public interface ReportCallBack {
    void getCallBack(String success);
}
