/*
 * Carries a transfer message's single content string over the IM library's two transports. encode
 * and the byte constructor turn it into and out of a UTF-8 JSON object with one "content" key.
 * writeToParcel and the Parcel constructor move it, with the message's user info and mention info,
 * between Android components. The tag registers the type under "transfer_wallet" as stored and
 * counted. isOpen travels through neither path, so it lives only on the instance where it was set.
 */
package com.dalvonia.im.rongcloud;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "transfer_wallet", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class TransferMsg extends MessageContent {

    private String content;

    private boolean isOpen;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getContent() {
        return content;
    }

    public TransferMsg(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }


        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // A missing key leaves content null, and optString turns a non-string value such as 5
            // into "5".
            if (jsonObj.has("content")) {
                this.content = jsonObj.optString("content");
            }

        } catch (JSONException e) {

        }

    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null content encodes as {} and
            // decodes back to null.
            jsonObj.put("content", this.content);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor: content, then user info,
        // then mention info.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, getUserInfo());//这是消息中的用户信息
        ParcelUtils.writeToParcel(dest, getMentionedInfo());//这是消息中的@信息
    }

    public static final Parcelable.Creator<TransferMsg> CREATOR = new Parcelable.Creator<TransferMsg>() {
        @Override
        public TransferMsg createFromParcel(Parcel source) {
            return new TransferMsg(source);
        }

        @Override
        public TransferMsg[] newArray(int size) {
            return new TransferMsg[size];
        }
    };

    public TransferMsg(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));//这是消息中的用户信息
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }
}
