/*
 * Callback that receives a MemberInfo parsed from a gift-claim answer, or null.
 */
package com.dradevel.sdk.milusdk.ui.activity.interfaces;

import com.dradevel.sdk.milusdk.bean.MemberInfo;

public interface ActivitysCallBack {
    void getCallBack(MemberInfo info);
}
