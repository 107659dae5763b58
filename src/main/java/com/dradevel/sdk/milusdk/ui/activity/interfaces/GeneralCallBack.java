/*
 * Callback that receives the general info after it is saved to preferences.
 */
package com.dradevel.sdk.milusdk.ui.activity.interfaces;

import com.dradevel.sdk.milusdk.bean.GetGameInfo;

public interface GeneralCallBack {
    void getCallBack(GetGameInfo general);
}
