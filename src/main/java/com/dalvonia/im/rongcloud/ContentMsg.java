package com.dalvonia.im.rongcloud;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the app's messages whose body is {"content": "..."}, the form TransferMsg uses. Each
 * subclass names its own @MessageTag and Parcelable CREATOR.
 */
public abstract class ContentMsg extends MessageContent {

    private String mContent;

    protected ContentMsg() {
    }

    /**
     * Decodes the JSON written by encode(). A body that is not such JSON leaves content null.
     */
    protected ContentMsg(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            if (json.has("content")) {
                mContent = json.optString("content");
            }
        } catch (JSONException | UnsupportedEncodingException e) {
        }
    }

    /**
     * Reads in the order writeToParcel writes: content, user info, mentioned info.
     */
    protected ContentMsg(Parcel in) {
        mContent = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", mContent);
            return json.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mContent);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }
}
