// Stand-in for RongCloud's io.rong.imkit.model.Event: events posted on RongContext's event bus.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

public class Event {

    /** A conversation left the list; conversation lists reload. */
    public static class ConversationRemoveEvent {
        private final Conversation.ConversationType mType;
        private final String mTargetId;

        public ConversationRemoveEvent(Conversation.ConversationType type, String targetId) {
            mType = type;
            mTargetId = targetId;
        }

        public Conversation.ConversationType getType() {
            return mType;
        }

        public String getTargetId() {
            return mTargetId;
        }
    }
}
