/*
 * Holds SDK-wide settings as mutable static fields shared across the code.
 */
package com.dradevel.sdk.milusdk.util;

public class Constants {
    /** Heartbeat interval in seconds; the member info sets it before the timer starts. */
    public static int uploadActiveTime = 60;
}
