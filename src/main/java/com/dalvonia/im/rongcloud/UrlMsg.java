/*
 * Wraps a UrlMsgBean as a custom message registered under "url_forward". It sends the bean as Gson
 * JSON in UTF-8 and passes it between components as a Parcelable. Only the bean is parceled, so
 * user info and mention info are not carried across a Parcel.
 */
package com.dalvonia.im.rongcloud;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.dalvonia.im.model.UrlMsgBean;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

@MessageTag(value = "url_forward", flag = 3)
public class UrlMsg extends MessageContent {

    private UrlMsgBean mUrlMsgBean;

    public UrlMsgBean getUrlMsgBean() {
        return mUrlMsgBean;
    }

    public void setUrlMsgBean(UrlMsgBean urlMsgBean) {
        mUrlMsgBean = urlMsgBean;
    }

    /**
     * Leaves the bean null until setUrlMsgBean is called, and encode would then produce the JSON
     * text null.
     */
    public UrlMsg() {

    }

    //从 JSON 字节解析消息体
    public UrlMsg(byte[] in) {
        String jsonStr = null;
        try {
            jsonStr = new String(in, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // Gson returns null for null or empty input, so getUrlMsgBean can return null after
        // decoding.
        mUrlMsgBean = new Gson().fromJson(jsonStr, UrlMsgBean.class);
    }

    //将消息体序列化为 JSON 字节
    @Override
    public byte[] encode() {
        String json = new Gson().toJson(mUrlMsgBean);
        try {
            return json.getBytes("UTF-8");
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
        dest.writeParcelable(this.mUrlMsgBean, flags);
    }

    protected UrlMsg(Parcel in) {
        this.mUrlMsgBean = in.readParcelable(UrlMsgBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<UrlMsg> CREATOR = new Parcelable.Creator<UrlMsg>() {
        @Override
        public UrlMsg createFromParcel(Parcel source) {
            return new UrlMsg(source);
        }

        @Override
        public UrlMsg[] newArray(int size) {
            return new UrlMsg[size];
        }
    };


}
