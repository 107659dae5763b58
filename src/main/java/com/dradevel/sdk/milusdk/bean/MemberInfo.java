/*
 * Gson fills this bean, and each answer sets only its own fields, so the others keep their
 * defaults: 0 for ints and null for strings.
 */
package com.dradevel.sdk.milusdk.bean;

/**
 * One data bean for the member info, the pay status and a gift claim: each answer fills its own
 * fields.
 */
public class MemberInfo {
    /**
     * These flags are ints here, but ReportBean holds isOfflineNow as a String, so each answer
     * must be read in its own type.
     */
    private int isOfflineNow;
    private int isRemindOffline;
    private int isStartHb;
    private int uploadActiveTime;
    private String offlineTips;
    /**
     * PayWebActivity treats "1" as paid; any other value, or null, counts as not paid.
     */
    private String payStstus;
    /**
     * AdWebViewActivity shows this code in a toast after a claim succeeds.
     */
    private String giftKey;

    public int getIsOfflineNow() {
        return isOfflineNow;
    }

    public int getIsRemindOffline() {
        return isRemindOffline;
    }

    public int getIsStartHb() {
        return isStartHb;
    }

    public int getUploadActiveTime() {
        return uploadActiveTime;
    }

    public String getOfflineTips() {
        return offlineTips;
    }

    public String getPayStstus() {
        return payStstus;
    }

    public String getGiftKey() {
        return giftKey;
    }
}
