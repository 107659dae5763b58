/*
 * Keeps one static SharedPreferences file, named "milusdk", for the SDK.
 */
package com.dradevel.sdk.milusdk.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the SDK's preferences; MaiySDKManager.init sets them before anything reads them.
 */
public class SpUtil {
    public static SharedPreferences sp;

    public static void initSharedPreferences(Context context) {
        // Using the application context keeps the static field from holding an activity. sp stays
        // null until this method runs.
        sp = context.getApplicationContext().getSharedPreferences("milusdk", Context.MODE_PRIVATE);
    }
}
