package com.dalvonia.im.model;

/** A comment: to_id "-1" = not a reply, else names is the replied user's name. */
public class VideoMsgBean {
    private String user_id;
    private String nickname;
    private String pic;
    private String content;
    private String to_id;
    private String names;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPic() {
        return pic;
    }

    public String getContent() {
        return content;
    }

    public String getTo_id() {
        return to_id;
    }

    public String getNames() {
        return names;
    }
}
