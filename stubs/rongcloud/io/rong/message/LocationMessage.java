// Stand-in for RongCloud's io.rong.message.LocationMessage: a place (latitude, longitude, name).
package io.rong.message;

import android.os.Parcel;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:LBSMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class LocationMessage extends MessageContent {
    private final double mLat;
    private final double mLng;
    private final String mPoi;

    private LocationMessage(double lat, double lng, String poi) {
        mLat = lat;
        mLng = lng;
        mPoi = poi;
    }

    public LocationMessage(byte[] data) {
        JSONObject json = TextMessage.Json.read(data);
        mLat = json.optDouble("latitude");
        mLng = json.optDouble("longitude");
        mPoi = json.optString("poi", null);
    }

    public static LocationMessage obtain(double lat, double lng, String poi) {
        return new LocationMessage(lat, lng, poi);
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    public String getPoi() {
        return mPoi;
    }

    @Override
    public byte[] encode() {
        return TextMessage.Json.write(new Object[]{"latitude", mLat, "longitude", mLng, "poi", mPoi});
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
