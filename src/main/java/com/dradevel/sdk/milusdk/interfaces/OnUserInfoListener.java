/*
 * The game's callback for a user-info request: a list of key and value pairs, or a coded error.
 */
package com.dradevel.sdk.milusdk.interfaces;

import com.dradevel.sdk.milusdk.bean.ObjectBean;

import java.util.List;

public interface OnUserInfoListener {
    void getUserinfoSuccess(List<ObjectBean> list);

    void getUserInfoError(UserInfoErrorMsg msg);
}
