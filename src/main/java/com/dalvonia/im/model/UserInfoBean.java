/*
 * Id, nickname, picture and token, with getters only, so values come from whatever fills the
 * fields directly, such as a JSON parser.
 */
package com.dalvonia.im.model;

/** Logged-in user's profile; token is the RongCloud token. */
public class UserInfoBean {
    private String id;
    private String nickname;
    private String pic;
    private String token;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPic() {
        return pic;
    }

    public String getToken() {
        return token;
    }
}
