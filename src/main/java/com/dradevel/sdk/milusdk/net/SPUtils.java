/*
 * Every call goes through the shared SpUtil.sp, so that field must be set before any of these
 * methods run.
 */
package com.dradevel.sdk.milusdk.net;

import android.content.Context;

import com.dradevel.sdk.milusdk.widget.SpUtil;
import com.google.gson.Gson;

/**
 * Values in the SDK's preferences (SpUtil); objects are kept as JSON. A null value removes the key.
 */
public class SPUtils {

    public static void setSharedObjectData(Context context, String key, Object object) {
        // Objects are stored as their Gson JSON, so getSharedObjectData must read them back with
        // the same class.
        setSharedStringData(context, key, new Gson().toJson(object));
    }

    public static void setSharedStringData(Context context, String key, String value) {
        // apply writes to memory at once and to disk in the background, so a read right after sees
        // the new value.
        SpUtil.sp.edit().putString(key, value).apply();
    }

    public static String getSharedStringData(Context context, String key) {
        return SpUtil.sp.getString(key, null);
    }

    /** Null when the key is not set. */
    public static <T> T getSharedObjectData(Context context, String key, Class<T> type) {
        return new Gson().fromJson(getSharedStringData(context, key), type);
    }
}
