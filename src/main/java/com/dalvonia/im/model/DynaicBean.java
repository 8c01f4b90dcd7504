package com.dalvonia.im.model;

/** A like/comment notice on a moment or video (fid); content and plcontent are encoded text. */
public class DynaicBean {
    private String fid;
    private String nickname;
    private String pic;
    private String content;
    private String plcontent;

    public String getFid() {
        return fid;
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

    public String getPlcontent() {
        return plcontent;
    }
}
