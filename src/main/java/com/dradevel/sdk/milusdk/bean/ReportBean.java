/*
 * Gson fills this bean from a behaviour report answer; it has getters only.
 */
package com.dradevel.sdk.milusdk.bean;

/**
 * The answer to a behaviour report; status "0" means the server accepted it.
 */
public class ReportBean {
    private String status;
    /**
     * A String here but an int in MemberInfo, so it is compared as text.
     */
    private String isOfflineNow;
    private int isRemindOffline;
    private String offlineTips;

    public String getStatus() {
        return status;
    }

    public String getIsOfflineNow() {
        return isOfflineNow;
    }

    public int getIsRemindOffline() {
        return isRemindOffline;
    }

    public String getOfflineTips() {
        return offlineTips;
    }
}
