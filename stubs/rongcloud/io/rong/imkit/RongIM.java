// Stand-in for RongCloud's io.rong.imkit.RongIM: the app-facing API over the local store, plus user/group caches and templates.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.DefaultProviders;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IMStore;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MediaServer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class RongIM {
    private static final RongIM sInstance = new RongIM();
    private static final IMStore sStore = IMStore.get();

    private final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> mTemplates = new HashMap<>();
    private final Map<String, UserInfo> mUsers = new HashMap<>();
    private final Map<String, Group> mGroups = new HashMap<>();
    private final Map<String, GroupUserInfo> mGroupUsers = new HashMap<>();
    private final Set<String> mAsked = new HashSet<>();
    private UserInfoProvider mUserInfoProvider;
    private boolean mCacheUsers;
    private GroupInfoProvider mGroupInfoProvider;
    private boolean mCacheGroups;
    private IGroupMembersProvider mGroupMembersProvider;
    private ConversationClickListener mConversationClickListener;
    private ConversationListBehaviorListener mConversationListBehaviorListener;
    private OnSendMessageListener mSendMessageListener;
    private boolean mNewComingMessageIcon;
    private boolean mUnreadMessageIcon;
    private Conversation.ConversationType[] mReadReceiptTypes;
    private String mQuietStart;
    private int mQuietSpanMinutes;

    static {
        for (Class<? extends MessageContent> type : Arrays.<Class<? extends MessageContent>>asList(TextMessage.class,
                ImageMessage.class, VoiceMessage.class, LocationMessage.class, InformationNotificationMessage.class,
                RecallNotificationMessage.class)) {
            registerMessageType(type);
        }
        for (IContainerItemProvider.MessageProvider<?> provider : DefaultProviders.all()) {
            registerMessageTemplate(provider);
        }
    }

    public static RongIM getInstance() {
        return sInstance;
    }

    public static void init(Context context) {
        sStore.setContext(context);
    }

    /**
     * appKey is ignored in this stub; RongCloud uses it to initialise the SDK for that app.
     */
    public static void init(Context context, String appKey) {
        init(context);
    }

    /** Connects the user the token names: its part before the first ':' (or all of it). */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            if (callback != null) sStore.post(callback::onTokenIncorrect);
            return;
        }
        // This stub takes the user id from the token itself, for example "alice:x" connects
        // "alice". RongCloud's tokens are issued and checked by its server.
        int colon = token.indexOf(':');
        String userId = colon < 0 ? token : token.substring(0, colon);
        sStore.connect(userId, colon < 0 ? null : token.substring(colon + 1));
        sStore.result(callback, userId);
        for (String groupId : sStore.groupsWithMessages()) {
            sInstance.requestGroupMembers(groupId);
        }
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        sStore.registerType(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        sInstance.mTemplates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        sStore.setStatusListener(listener);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        sStore.setReceiveListener(listener);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        sInstance.mConversationClickListener = listener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        sInstance.mConversationListBehaviorListener = listener;
    }

    /** cache: keep what the provider returns so it is asked once per user. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean cache) {
        sInstance.mUserInfoProvider = provider;
        sInstance.mCacheUsers = cache;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean cache) {
        sInstance.mGroupInfoProvider = provider;
        sInstance.mCacheGroups = cache;
    }

    public void setGroupMembersProvider(IGroupMembersProvider provider) {
        mGroupMembersProvider = provider;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        mSendMessageListener = listener;
    }

    public void enableNewComingMessageIcon(boolean enable) {
        // This stub only keeps the flag; no screen shown here reads it.
        mNewComingMessageIcon = enable;
    }

    public void enableUnreadMessageIcon(boolean enable) {
        // This stub only keeps the flag; no screen shown here reads it.
        mUnreadMessageIcon = enable;
    }

    public void setReadReceiptConversationTypeList(Conversation.ConversationType... types) {
        // This stub only keeps the types; no screen shown here reads them.
        mReadReceiptTypes = types;
    }

    // ---- sending

    /**
     * The send listener may change or drop (null) the message; an image is uploaded to the media
     * server (its remote uri); then the message is stored and reported attached, then sent or
     * failed (the receiver blacklisted the sender).
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored in this stub, so no push notification is built from
        // them as RongCloud does.
        if (sStore.getUserId() == null) {
            if (callback != null) sStore.post(() -> callback.onError(message, RongIMClient.ErrorCode.NOT_CONNECTED));
            return;
        }
        Message m = mSendMessageListener == null ? message : mSendMessageListener.onSend(message);
        if (m == null) return;
        if (m.getContent() instanceof ImageMessage && ((ImageMessage) m.getContent()).getRemoteUri() == null) {
            ImageMessage image = (ImageMessage) m.getContent();
            image.setRemoteUri(MediaServer.upload(image.getLocalUri()));
        }
        sStore.store(m, false, null);
        boolean sent = m.getSentStatus() == Message.SentStatus.SENT;
        sStore.post(() -> {
            if (callback != null) {
                callback.onAttached(m);
                if (sent) callback.onSuccess(m);
                else callback.onError(m, RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST);
            }
            if (mSendMessageListener != null) {
                mSendMessageListener.onSent(m, sent ? null : SentMessageErrorCode.REJECTED_BY_BLACKLIST);
            }
        });
        if (m.getConversationType() == Conversation.ConversationType.GROUP) requestGroupMembers(m.getTargetId());
    }

    /** Stores a message for the current user only, with the given status. */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus status,
                                      MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        if (sStore.getUserId() == null) {
            sStore.error(callback, RongIMClient.ErrorCode.NOT_CONNECTED);
            return;
        }
        sStore.result(callback, sStore.store(Message.obtain(targetId, type, content), true, status));
    }

    /** Asks the members provider who is in the group, so its messages reach them. */
    public void requestGroupMembers(String groupId) {
        if (mGroupMembersProvider == null) return;
        // Here the provider's answer decides whom the group's messages reach. In RongCloud, group
        // membership is kept on its server, and this provider only lists members for @-mentions.
        mGroupMembersProvider.getGroupMembers(groupId, users -> {
            List<String> ids = new ArrayList<>();
            for (UserInfo user : users) ids.add(user.getUserId());
            sStore.setGroupMembers(groupId, ids);
        });
    }

    // ---- conversations

    public void getConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation> callback) {
        sStore.result(callback, sStore.conversation(type, targetId));
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        sStore.clearMessages(type, targetId);
        sStore.result(callback, true);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        sStore.clearUnread(type, targetId);
        sStore.result(callback, true);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        sStore.removeConversation(type, targetId);
        sStore.result(callback, true);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top, RongIMClient.ResultCallback<Boolean> callback) {
        sStore.setTop(type, targetId, top);
        sStore.result(callback, true);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        sStore.result(callback, sStore.isQuiet(type, targetId) ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                : Conversation.ConversationNotificationStatus.NOTIFY);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        sStore.setQuiet(type, targetId, status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
        sStore.result(callback, status);
    }

    public void setNotificationQuietHours(String startTime, int spanMinutes, RongIMClient.OperationCallback callback) {
        // This stub only records the hours; unlike RongCloud, nothing shown here silences
        // notifications within them.
        mQuietStart = startTime;
        mQuietSpanMinutes = spanMinutes;
        sStore.done(callback);
    }

    public void removeNotificationQuietHours(RongIMClient.OperationCallback callback) {
        mQuietStart = null;
        mQuietSpanMinutes = 0;
        sStore.done(callback);
    }

    /** Messages from userId no longer reach the current user. */
    public void addToBlacklist(String userId, RongIMClient.OperationCallback callback) {
        sStore.setBlacklisted(userId, true);
        sStore.done(callback);
    }

    public void removeFromBlacklist(String userId, RongIMClient.OperationCallback callback) {
        sStore.setBlacklisted(userId, false);
        sStore.done(callback);
    }

    // ---- screens

    /** Opens rong://<package>/conversation/<type>?targetId=..&title=.. (ACTION_VIEW, this package). */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        startConversation(context, type, targetId, title, 0);
    }

    /** fixedMsgSentTime: the chat opens scrolled to the message sent at that time. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title, long fixedMsgSentTime) {
        Uri.Builder uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName()).appendQueryParameter("targetId", targetId);
        if (title != null) uri.appendQueryParameter("title", title);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build()).setPackage(context.getPackageName());
        if (fixedMsgSentTime > 0) intent.putExtra("indexMessageTime", fixedMsgSentTime);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    // ---- user, group and template lookups for the screens

    public void refreshUserInfoCache(UserInfo userInfo) {
        synchronized (this) {
            mUsers.put(userInfo.getUserId(), userInfo);
        }
        sStore.changed();
    }

    public void refreshGroupInfoCache(Group group) {
        synchronized (this) {
            mGroups.put(group.getId(), group);
        }
        sStore.changed();
    }

    public void refreshGroupUserInfoCache(GroupUserInfo groupUserInfo) {
        synchronized (this) {
            mGroupUsers.put(groupUserInfo.getGroupId() + "\n" + groupUserInfo.getUserId(), groupUserInfo);
        }
        sStore.changed();
    }

    /** From the cache, else from the provider (asked once per id until the cache is refreshed). */
    public UserInfo getUserInfo(String userId) {
        synchronized (this) {
            if (mUsers.containsKey(userId) || mUserInfoProvider == null || !mAsked.add("u" + userId)) return mUsers.get(userId);
        }
        // This stub calls the provider on the caller's thread and returns its answer at once.
        // RongCloud asks the provider asynchronously and refreshes the screen when the answer
        // arrives.
        UserInfo user = mUserInfoProvider.getUserInfo(userId);
        synchronized (this) {
            if (user != null && mCacheUsers && !mUsers.containsKey(userId)) mUsers.put(userId, user);
        }
        return user;
    }

    public Group getGroupInfo(String groupId) {
        synchronized (this) {
            if (mGroups.containsKey(groupId) || mGroupInfoProvider == null || !mAsked.add("g" + groupId)) return mGroups.get(groupId);
        }
        Group group = mGroupInfoProvider.getGroupInfo(groupId);
        synchronized (this) {
            if (group != null && mCacheGroups && !mGroups.containsKey(groupId)) mGroups.put(groupId, group);
        }
        return group;
    }

    public synchronized GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        return mGroupUsers.get(groupId + "\n" + userId);
    }

    /** The template for a content class or its nearest registered superclass. */
    public IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<?> contentClass) {
        for (Class<?> c = contentClass; c != null; c = c.getSuperclass()) {
            if (mTemplates.containsKey(c)) return mTemplates.get(c);
        }
        return null;
    }

    public ConversationClickListener getConversationClickListener() {
        return mConversationClickListener;
    }

    public ConversationListBehaviorListener getConversationListBehaviorListener() {
        return mConversationListBehaviorListener;
    }

    // ---- listener and provider types

    public enum SentMessageErrorCode { REJECTED_BY_BLACKLIST }

    public interface ConversationClickListener {
        /** true: handled, no default. */
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);

        /** true: handled, no default menu. */
        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        /** true: handled, the conversation is not opened. */
        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    public interface IGroupMemberCallback {
        void onGetGroupMembersResult(List<UserInfo> members);
    }

    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    public interface LocationProvider {
        interface LocationCallback {
        }

        void onStartLocation(Context context, LocationCallback callback);
    }

    public interface OnSendMessageListener {
        /** The message to send, or null to drop it. */
        Message onSend(Message message);

        /** errorCode is null when the message was sent. */
        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }
}
