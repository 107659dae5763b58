/*
 * Callback that receives the LoginInfo parsed from a successful login answer.
 */
package com.dradevel.sdk.milusdk.ui.activity.interfaces;

import com.dradevel.sdk.milusdk.bean.LoginInfo;

public interface LoginfoCallBack {
    void getCallBack(LoginInfo logininfo);
}
