/*
 * The game's callback for a finished behaviour report, which carries a message.
 */
package com.dradevel.sdk.milusdk.interfaces;

public interface OnReportedDataListener {
    /**
     * The result comes wrapped in a ReportedDataCallback, not as a bare String.
     */
    void reporteSuccess(ReportedDataCallback callback);
}
