/*
 * A read-only bean that Gson fills: three customer-service contact texts, with no setters.
 */
package com.dradevel.sdk.milusdk.bean;

/**
 * General info of the game platform: the customer-service contacts.
 */
public class GetGameInfo {
    private String serviceQq;
    private String servicePhone;
    private String serviceTime;

    public String getServiceQq() {
        return serviceQq;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getServiceTime() {
        return serviceTime;
    }
}
