// Stand-in for RongCloud's io.rong.message.InformationNotificationMessage: a grey information line in a chat.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:InfoNtf", flag = MessageTag.ISPERSISTED)
public class InformationNotificationMessage extends NotificationMessage {
    private final String mMessage;

    private InformationNotificationMessage(String message) {
        mMessage = message;
    }

    public InformationNotificationMessage(byte[] data) {
        mMessage = TextMessage.Json.read(data).optString("message", null);
    }

    public static InformationNotificationMessage obtain(String message) {
        return new InformationNotificationMessage(message);
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public byte[] encode() {
        return TextMessage.Json.write(new Object[]{"message", mMessage});
    }
}
