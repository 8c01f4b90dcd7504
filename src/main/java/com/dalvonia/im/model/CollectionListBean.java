package com.dalvonia.im.model;

/** A saved message: type is the Rong object name, content text or Base64 media. */
public class CollectionListBean {
    private String id;
    private String type;
    private String content;
    private String nickname;
    private String addtime;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAddtime() {
        return addtime;
    }
}
