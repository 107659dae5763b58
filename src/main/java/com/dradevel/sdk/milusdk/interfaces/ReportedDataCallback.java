/*
 * An immutable message wrapper passed to OnReportedDataListener.reporteSuccess.
 */
package com.dradevel.sdk.milusdk.interfaces;

public class ReportedDataCallback {
    private String msg;

    public ReportedDataCallback(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
