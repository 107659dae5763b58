package com.dradevel.sdk.milusdk.ui.activity.interfaces;

import com.dradevel.sdk.milusdk.bean.getXhList;

/**
 * Callback that receives the parsed sub-account list, or null.
 */
public interface XhListCallBack {
    void getCallBack(getXhList xhList);
}
