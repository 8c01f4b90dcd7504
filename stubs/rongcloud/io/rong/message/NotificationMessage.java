// Stand-in for RongCloud's io.rong.message.NotificationMessage: base of notices shown centred, without sender.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

public abstract class NotificationMessage extends MessageContent {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}
