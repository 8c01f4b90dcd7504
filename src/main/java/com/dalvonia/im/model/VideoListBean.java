/*
 * A short-video list entry that supplies its own player source by extending BaseVideoSourceModel.
 * getPlayAuthSource builds an AliyunPlayAuth from aly_id and the play auth string inside
 * alyuncount. The other fields carry author, title, time and counters. zang, zangstatus, comment,
 * focus and del have setters, so the shown item can change in place; the rest are read-only.
 */
package com.dalvonia.im.model;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.dalvonia.im.ali.video.videolist.BaseVideoSourceModel;

/** A short video; played from Aliyun VOD by aly_id with the play auth in alyuncount. */
public class VideoListBean extends BaseVideoSourceModel {
    private String id;
    private String user_id;
    private String aly_id;
    private VideoAuthBean alyuncount;
    private String nickname;
    private String pic;
    private String title;
    private String addtime;
    private int fansSum;
    private int status;
    private int zang;
    private boolean zangstatus;
    private int comment;
    private boolean focus;
    private boolean del;

    /**
     * Builds a new AliyunPlayAuth on each call from the current fields, so it reflects aly_id and
     * alyuncount as they are at that moment.
     */
    @Override
    public AliyunPlayAuth getPlayAuthSource() {
        AliyunPlayAuth.AliyunPlayAuthBuilder builder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
        builder.setVid(aly_id);
        // Guards a missing alyuncount: instead of a NullPointerException the builder gets a null
        // play auth, and what happens then is up to the player library.
        builder.setPlayAuth(alyuncount == null ? null : alyuncount.getPlayAuth());
        return builder.build();
    }

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAly_id() {
        return aly_id;
    }

    public VideoAuthBean getAlyuncount() {
        return alyuncount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getFansSum() {
        return fansSum;
    }

    public int getStatus() {
        return status;
    }

    public int getZang() {
        return zang;
    }

    public void setZang(int zang) {
        this.zang = zang;
    }

    public boolean isZangstatus() {
        return zangstatus;
    }

    public void setZangstatus(boolean zangstatus) {
        this.zangstatus = zangstatus;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }
}
