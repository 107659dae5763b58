/*
 * Gson fills this bean from the sub-account answer. ChooseTrumpetActivity lists its rows, and the
 * id of the row tapped is passed to loginSuccess.
 */
package com.dradevel.sdk.milusdk.bean;

import java.util.List;

/**
 * The sub-accounts of the logged-in member.
 */
public class getXhList {
    private List<xhlist> list;

    public List<xhlist> getList() {
        return list;
    }

    public static class xhlist {
        private String id;
        private String alias;

        public String getId() {
            // Becomes the xhId argument of OnLoginListener.loginSuccess.
            return id;
        }

        public String getAlias() {
            return alias;
        }
    }
}
