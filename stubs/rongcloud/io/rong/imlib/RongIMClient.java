// Stand-in for RongCloud's io.rong.imlib.RongIMClient: callback types and queries over the local store.
package io.rong.imlib;

import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.SearchConversationResult;

public class RongIMClient {
    private static final RongIMClient sInstance = new RongIMClient();

    public static RongIMClient getInstance() {
        return sInstance;
    }

    public enum ErrorCode { UNKNOWN, NOT_CONNECTED, PARAMETER_ERROR, REJECTED_BY_BLACKLIST }

    public interface OnReceiveMessageListener {
        /** left: how many more of this batch follow. */
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus { CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT }

        void onChanged(ConnectionStatus connectionStatus);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    /** onSuccess gets the connected user id. */
    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    /** The current user's conversations, pinned first, then newest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        IMStore.get().result(callback, IMStore.get().conversations());
    }

    /** Conversations of the given types holding text messages that contain keyword. */
    public void searchConversations(String keyword, Conversation.ConversationType[] types, String[] objectNames,
                                    ResultCallback<List<SearchConversationResult>> callback) {
        IMStore.get().result(callback, IMStore.get().searchConversations(keyword, types, objectNames));
    }

    /** Text messages of one conversation containing keyword, newest first, sent before beginTime (0: any). */
    public void searchMessages(Conversation.ConversationType type, String targetId, String keyword, int count,
                               long beginTime, ResultCallback<List<Message>> callback) {
        IMStore.get().result(callback, IMStore.get().searchMessages(type, targetId, keyword, count, beginTime));
    }
}
