// Stand-in for RongCloud's io.rong.message.TextMessage: plain text, encoded as {"content":...}.
package io.rong.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {
    private String mContent;

    public TextMessage(String content) {
        mContent = content;
    }

    public TextMessage(byte[] data) {
        mContent = Json.read(data).optString("content", null);
    }

    public static TextMessage obtain(String content) {
        return new TextMessage(content);
    }

    public String getContent() {
        return mContent;
    }

    @Override
    public byte[] encode() {
        // Only "content" is written here, so any user info or mentioned info set on this content
        // is dropped, while the SDK's TextMessage.encode also writes them under "user" and
        // "mentionedInfo".
        return Json.write(new Object[]{"content", mContent});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    /** JSON helpers shared by the built-in message types. */
    static final class Json {
        static JSONObject read(byte[] data) {
            try {
                return new JSONObject(new String(data, StandardCharsets.UTF_8));
            } catch (JSONException | NullPointerException e) {
                return new JSONObject();
            }
        }

        /** keysAndValues: key, value, key, value...; null values are left out. */
        static byte[] write(Object[] keysAndValues) {
            JSONObject json = new JSONObject();
            try {
                for (int i = 0; i < keysAndValues.length; i += 2) {
                    json.putOpt((String) keysAndValues[i], keysAndValues[i + 1]);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return json.toString().getBytes(StandardCharsets.UTF_8);
        }
    }
}
