/*
 * Read-only log entry that nests a Gift (name, pic, price) and a User (nickname, pic) together
 * with a time string. These nested classes are separate types from AllGirlBean.User, even though
 * one shares its name, so the two cannot be swapped.
 */
package com.dalvonia.im.model;

/** A gift given or received, with the other user. */
public class GiftSendLogBean {
    private Gift gift;
    private User user;
    private String time;

    public Gift getGift() {
        return gift;
    }

    public User getUser() {
        return user;
    }

    public String getTime() {
        return time;
    }

    public static class Gift {
        private String name;
        private String pic;
        private String price;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * This User carries no id, unlike AllGirlBean.User, so it identifies the other party only by
     * nickname and picture.
     */
    public static class User {
        private String nickname;
        private String pic;

        public String getNickname() {
            return nickname;
        }

        public String getPic() {
            return pic;
        }
    }
}
