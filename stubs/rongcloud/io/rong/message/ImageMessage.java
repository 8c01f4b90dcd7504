// Stand-in for RongCloud's io.rong.message.ImageMessage: an image by local/remote uri, optionally with its Base64 bytes.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri mThumUri;
    private Uri mLocalUri;
    private Uri mRemoteUri;
    private String mBase64;
    private boolean mIsFull;

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        JSONObject json = TextMessage.Json.read(data);
        mThumUri = uri(json.optString("thumUri", null));
        mLocalUri = uri(json.optString("localUri", null));
        mRemoteUri = uri(json.optString("remoteUri", null));
        mBase64 = json.optString("base64", null);
        mIsFull = json.optBoolean("isFull");
    }

    private static Uri uri(String s) {
        return s == null ? null : Uri.parse(s);
    }

    private static String str(Uri uri) {
        return uri == null ? null : uri.toString();
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        ImageMessage m = new ImageMessage();
        m.mThumUri = thumUri;
        m.mLocalUri = localUri;
        m.mIsFull = isFull;
        return m;
    }

    public Uri getThumUri() {
        return mThumUri;
    }

    public Uri getLocalUri() {
        return mLocalUri;
    }

    public Uri getRemoteUri() {
        return mRemoteUri;
    }

    public void setRemoteUri(Uri remoteUri) {
        mRemoteUri = remoteUri;
    }

    /** The remote uri when there is one, else the local one. */
    public Uri getMediaUrl() {
        return mRemoteUri != null ? mRemoteUri : mLocalUri;
    }

    public String getBase64() {
        return mBase64;
    }

    public void setBase64(String base64) {
        mBase64 = base64;
    }

    public boolean isFull() {
        return mIsFull;
    }

    @Override
    public byte[] encode() {
        return TextMessage.Json.write(new Object[]{"thumUri", str(mThumUri), "localUri", str(mLocalUri),
                "remoteUri", str(mRemoteUri), "base64", mBase64, "isFull", mIsFull});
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
