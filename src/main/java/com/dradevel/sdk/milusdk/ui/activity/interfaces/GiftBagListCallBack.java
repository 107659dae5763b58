/*
 * Callback that receives a parsed list answer for gifts, activities or vouchers.
 */
package com.dradevel.sdk.milusdk.ui.activity.interfaces;

import com.dradevel.sdk.milusdk.bean.GiftBagListInfo;

public interface GiftBagListCallBack {
    void getCallBack(GiftBagListInfo info);
}
