// Stand-in for RongCloud's io.rong.message.RecallNotificationMessage: notice left where a message was recalled.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:RcNtf", flag = MessageTag.ISPERSISTED)
public class RecallNotificationMessage extends NotificationMessage {
    private final String mOperatorId;

    public RecallNotificationMessage(byte[] data) {
        mOperatorId = TextMessage.Json.read(data).optString("operatorId", null);
    }

    public String getOperatorId() {
        return mOperatorId;
    }

    @Override
    public byte[] encode() {
        return TextMessage.Json.write(new Object[]{"operatorId", mOperatorId});
    }
}
