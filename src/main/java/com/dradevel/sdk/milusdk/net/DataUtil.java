/*
 * Reads and clears the login session that LoginViewActivity stores in preferences as JSON.
 */
package com.dradevel.sdk.milusdk.net;

import android.content.Context;

import com.dradevel.sdk.milusdk.bean.LoginInfo;
import com.dradevel.sdk.milusdk.bean.MemberInfo;

/**
 * The session that a login saves.
 */
public class DataUtil {

    public static boolean isLogin(Context context) {
        // True whenever a login info is stored; it does not check with the server that the token
        // is still valid.
        return getLoginInfo(context) != null;
    }

    public static LoginInfo getLoginInfo(Context context) {
        return SPUtils.getSharedObjectData(context, "sp_key_login_info", LoginInfo.class);
    }

    public static MemberInfo getMemberInfo(Context context) {
        return SPUtils.getSharedObjectData(context, "sp_key_member_info", MemberInfo.class);
    }

    /**
     * Writing null removes each key, so afterwards isLogin is false and both getters return null.
     */
    public static void clearData(Context context) {
        SPUtils.setSharedStringData(context, "sp_key_login_info", null);
        SPUtils.setSharedStringData(context, "sp_key_member_info", null);
        SPUtils.setSharedStringData(context, "sp_key_string_username", null);
    }
}
