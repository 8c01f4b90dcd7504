/*
 * Read-only record pairing a nested User, made of id, nickname and picture strings, with two int
 * counts, works and hot. Without setters, the fields keep their defaults of null and 0 unless they
 * are filled by other means.
 */
package com.dalvonia.im.model;

/** An anchor in the gift list with her work and heat counts. */
public class AllGirlBean {
    private User user;
    private int works;
    private int hot;

    public User getUser() {
        return user;
    }

    public int getWorks() {
        return works;
    }

    public int getHot() {
        return hot;
    }

    /**
     * Static nested class, so it can be built without an AllGirlBean instance.
     */
    public static class User {
        private String id;
        private String nickname;
        private String pic;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPic() {
            return pic;
        }
    }
}
