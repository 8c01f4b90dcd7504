// Stand-in for RongCloud's io.rong.contactcard.message.ContactMessage: a contact card (id, name, portrait).
package io.rong.contactcard.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:CardMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ContactMessage extends MessageContent {
    private String mId;
    private String mName;
    private String mImgUrl;

    private ContactMessage() {
    }

    public ContactMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            mId = json.optString("userId", null);
            mName = json.optString("name", null);
            mImgUrl = json.optString("portraitUri", null);
        } catch (JSONException e) {
            // stays empty
        }
    }

    public static ContactMessage obtain(String id, String name, String imgUrl) {
        ContactMessage m = new ContactMessage();
        m.mId = id;
        m.mName = name;
        m.mImgUrl = imgUrl;
        return m;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("userId", mId).putOpt("name", mName).putOpt("portraitUri", mImgUrl);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This stub declares no CREATOR, so a card written to a Parcel cannot be read back, unlike
     * RongCloud's parcelable message contents.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}
