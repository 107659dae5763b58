/*
 * Holds one group of dial codes from area_code.json, as Gson fills it: a letter key and its
 * countries.
 */
package com.dradevel.sdk.milusdk.bean;

import java.util.List;

/**
 * One letter group of the dial-code list.
 */
public class AreaCodeBean {
    private String key;
    private List<DataBean> data;

    public String getKey() {
        return key;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String countryName;
        private String phoneCode;

        public String getCountryName() {
            return countryName;
        }

        /**
         * SelectAreaCodeActivity returns this as the extra "code", and LoginViewActivity shows it
         * with a leading "+".
         */
        public String getPhoneCode() {
            return phoneCode;
        }
    }
}
