// Stand-in for RongCloud's io.rong.message.VoiceMessage: a recorded audio file and its length in seconds.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class VoiceMessage extends MessageContent {
    private Uri mUri;
    private int mDuration;

    private VoiceMessage(Uri uri, int duration) {
        mUri = uri;
        mDuration = duration;
    }

    public VoiceMessage(byte[] data) {
        JSONObject json = TextMessage.Json.read(data);
        String uri = json.optString("uri", null);
        mUri = uri == null ? null : Uri.parse(uri);
        mDuration = json.optInt("duration");
    }

    public static VoiceMessage obtain(Uri uri, int duration) {
        return new VoiceMessage(uri, duration);
    }

    public Uri getUri() {
        return mUri;
    }

    public int getDuration() {
        return mDuration;
    }

    @Override
    public byte[] encode() {
        return TextMessage.Json.write(new Object[]{"uri", mUri == null ? null : mUri.toString(), "duration", mDuration});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}
