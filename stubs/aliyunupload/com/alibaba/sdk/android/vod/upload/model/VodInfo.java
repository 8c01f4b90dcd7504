// Stand-in for com.alibaba.sdk.android.vod.upload.model.VodInfo (Aliyun VOD upload SDK): a video's catalogue details.
package com.alibaba.sdk.android.vod.upload.model;

/**
 * The setters only store values; toString is the one reader and prints null for any unset field.
 */
public class VodInfo {
    private String mTitle;
    private String mDesc;
    private Integer mCateId;
    private Boolean mIsProcess;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setCateId(Integer cateId) {
        mCateId = cateId;
    }

    public void setIsProcess(Boolean isProcess) {
        mIsProcess = isProcess;
    }

    @Override
    public String toString() {
        return "VodInfo{title=" + mTitle + ", desc=" + mDesc + ", cateId=" + mCateId + ", isProcess=" + mIsProcess + "}";
    }
}
