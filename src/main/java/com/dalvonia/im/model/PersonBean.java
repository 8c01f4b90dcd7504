/*
 * Read-only record of one friend request: its id, a user id, nickname, picture and status, with
 * getters only.
 */
package com.dalvonia.im.model;

/** A friend request: status "0" pending, "1" accepted. */
public class PersonBean {
    private String id;
    private String userid;
    private String nickname;
    private String pic;
    /**
     * Kept as a String, so checks compare text such as "1", not ints.
     */
    private String status;

    public String getId() {
        return id;
    }

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPic() {
        return pic;
    }

    public String getStatus() {
        return status;
    }
}
