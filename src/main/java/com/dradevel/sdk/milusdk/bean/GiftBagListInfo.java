/*
 * Gson fills this bean from a list answer. Each item has an id, a name, text, a time range, a
 * received flag, a gift key and its game. The game has a name and an image, and the image has a
 * thumbnail address. Fields have getters only, so the values are fixed once parsed.
 */
package com.dradevel.sdk.milusdk.bean;

import java.util.List;

/**
 * A list of game items: gift bags, and in the same form activities and vouchers.
 */
public class GiftBagListInfo {
    private List<giftbaglist> list;

    public List<giftbaglist> getList() {
        return list;
    }

    public static class giftbaglist {
        /**
         * The id that AdWebViewActivity sends when the item is claimed.
         */
        private String id;
        private String name;
        private String content;
        /** Seconds since the epoch, as text. */
        private String startTime;
        private String endTime;
        /**
         * Passed to AdWebViewActivity as isReceived. When it is true, that page shows the item as
         * received and offers no claim.
         */
        private boolean received;
        /**
         * The code for a claimed bag; a new claim gets its code from MemberInfo.getGiftKey
         * instead.
         */
        private String giftKey;
        /**
         * Nested, so reaching the thumbnail means checking game and img for null along the way.
         */
        private Game game;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public boolean isReceived() {
            return received;
        }

        public String getGiftKey() {
            return giftKey;
        }

        public Game getGame() {
            return game;
        }
    }

    public static class Game {
        private String name;
        private Img img;

        public String getName() {
            return name;
        }

        public Img getImg() {
            return img;
        }
    }

    public static class Img {
        private String thumb;

        public String getThumb() {
            return thumb;
        }
    }
}
