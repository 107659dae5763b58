/*
 * Formats epoch milliseconds with a pattern in the device's default locale and time zone. Each
 * call builds a new formatter, so no instance is shared between threads.
 */
package com.dradevel.sdk.milusdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static final String dateFormatYMD = "yyyy-MM-dd";

    public static String formatData(String format, long millis) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }
}
