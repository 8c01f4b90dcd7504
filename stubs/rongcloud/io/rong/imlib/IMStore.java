// Stand-in for RongCloud's IM engine: the process-wide message store (in memory) that the io.rong APIs share.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.SearchConversationResult;
import io.rong.message.TextMessage;

/**
 * Every user of this device sees the same store. A message is stored encoded, once, and each user
 * sees it from their side: the sender under the target, a private receiver under the sender, group
 * members under the group. Messages reach a user's receive listener when that user is connected.
 */
public final class IMStore {
    /**
     * Unlike RongCloud's engine, which keeps a database per user and exchanges messages through
     * RongCloud's servers, this store lives in memory for the life of the process and is shared by
     * every user who connects on it.
     */
    private static final IMStore sInstance = new IMStore();

    public static IMStore get() {
        return sInstance;
    }

    /** One stored message. */
    private static final class Rec {
        int mId;
        ConversationType mType;
        String mSender;
        String mTarget;
        Class<? extends MessageContent> mCls;
        byte[] mData;
        long mTime;
        Message.SentStatus mStatus;
        boolean mLocal;
        /** Sent through the IM server (the backend's notices): only its receiver sees it. */
        boolean mPushed;
        boolean mPersisted;
        boolean mCounted;
        /** The one user who sees a message fetched from the IM server (each member has their own copy). */
        String mFor;
        final Set<String> mDelivered = new HashSet<>();
    }

    /** One user's marks on one conversation: message ids up to which it is read, cleared, removed. */
    private static final class State {
        boolean mTop;
        boolean mQuiet;
        int mReadUpTo;
        int mClearedUpTo;
        int mRemovedUpTo;
    }

    private Context mContext;
    private String mUserId;
    private int mNextId = 1;
    private final Map<String, Class<? extends MessageContent>> mTypes = new HashMap<>();
    private final List<Rec> mRecs = new ArrayList<>();
    private final Map<String, State> mStates = new HashMap<>();
    private final Map<String, Set<String>> mBlacklists = new HashMap<>();
    private final Map<String, Set<String>> mMembers = new HashMap<>();
    private final List<Runnable> mWatchers = new ArrayList<>();
    private String mToken;
    private Thread mPuller;
    private RongIMClient.OnReceiveMessageListener mReceiveListener;
    private RongIMClient.ConnectionStatusListener mStatusListener;

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public synchronized String getUserId() {
        return mUserId;
    }

    public void setReceiveListener(RongIMClient.OnReceiveMessageListener listener) {
        mReceiveListener = listener;
    }

    public void setStatusListener(RongIMClient.ConnectionStatusListener listener) {
        mStatusListener = listener;
    }

    // ---- types

    public static String objectName(Class<?> cls) {
        MessageTag tag = cls.getAnnotation(MessageTag.class);
        return tag == null ? cls.getName() : tag.value();
    }

    public synchronized void registerType(Class<? extends MessageContent> cls) {
        mTypes.put(objectName(cls), cls);
    }

    /** Decodes through the class's (byte[]) constructor. */
    public static MessageContent decode(Class<? extends MessageContent> cls, byte[] data) {
        try {
            Constructor<? extends MessageContent> c = cls.getDeclaredConstructor(byte[].class);
            c.setAccessible(true);
            return c.newInstance((Object) data);
        } catch (Exception e) {
            throw new IllegalStateException("cannot decode " + cls.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    public static MessageContent decode(String className, byte[] data) {
        try {
            return decode((Class<? extends MessageContent>) Class.forName(className), data);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private MessageContent decode(Rec r) {
        Class<? extends MessageContent> cls = mTypes.get(objectName(r.mCls));
        return decode(cls == null ? r.mCls : cls, r.mData);
    }

    // ---- connection and delivery

    /**
     * Makes userId the connected user and hands them what was sent to them meanwhile. token
     * (may be null) lets the store fetch what the IM server holds for them (see pull).
     */
    public void connect(String userId, String token) {
        // Any user id connects at once and CONNECTED is posted without checking the token, which
        // only the pull uses; RongCloud's engine checks the token with its server and can report
        // it as incorrect.
        synchronized (this) {
            mUserId = userId;
            mToken = token;
            // Without the im.server property or IM_SERVER variable no puller runs, and a user sees
            // only what other users stored in this same process.
            if ((mPuller == null || !mPuller.isAlive()) && System.getProperty("im.server", System.getenv("IM_SERVER")) != null) {
                mPuller = new Thread(this::pullLoop, "im-pull");
                mPuller.setDaemon(true);
                mPuller.start();
            }
        }
        RongIMClient.ConnectionStatusListener listener = mStatusListener;
        if (listener != null) {
            post(() -> listener.onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED));
        }
        deliverPending();
    }

    /** Ids of the groups in which the connected user has messages. */
    public synchronized Set<String> groupsWithMessages() {
        Set<String> ids = new HashSet<>();
        for (Rec r : mRecs) {
            if (isGroup(r.mType) && mUserId != null && r.mTarget.equals(peerOf(r, mUserId))) ids.add(r.mTarget);
        }
        return ids;
    }

    public void setGroupMembers(String groupId, Collection<String> userIds) {
        synchronized (this) {
            mMembers.put(groupId, new HashSet<>(userIds));
        }
        deliverPending();
    }

    private void deliverPending() {
        List<Message> list = new ArrayList<>();
        synchronized (this) {
            if (mUserId == null) return;
            for (Rec r : mRecs) {
                if (!r.mDelivered.contains(mUserId) && peerOf(r, mUserId) != null) {
                    r.mDelivered.add(mUserId);
                    list.add(toMessage(r, mUserId));
                }
            }
        }
        RongIMClient.OnReceiveMessageListener listener = mReceiveListener;
        if (listener != null) {
            for (int i = 0; i < list.size(); i++) {
                Message m = list.get(i);
                int left = list.size() - 1 - i;
                post(() -> listener.onReceived(m, left));
            }
        }
        if (!list.isEmpty()) changed();
    }

    // ---- what others send through the IM server (the backend's notices)

    /**
     * Every 300 ms, fetches the messages that the IM server (the "im.server" setting, the backend
     * stand-in's im/pull) holds for the connected user, stores them under their sender and hands
     * them on like any other message.
     */
    private void pullLoop() {
        while (true) {
            String user;
            String token;
            synchronized (this) {
                user = mUserId;
                token = mToken;
            }
            if (user != null && token != null) {
                // Failed pulls are retried silently and the status listener is never told, whereas
                // RongCloud's engine reports a lost connection to it.
                try {
                    String server = System.getProperty("im.server", System.getenv("IM_SERVER"));
                    java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server + "/im/pull").openConnection();
                    c.setRequestProperty("token", token);
                    c.setConnectTimeout(2000);
                    c.setReadTimeout(5000);
                    String body;
                    try (java.io.InputStream in = c.getInputStream()) {
                        body = new String(readAll(in), "UTF-8");
                    }
                    org.json.JSONArray list = new org.json.JSONObject(body).optJSONArray("data");
                    for (int i = 0; list != null && i < list.length(); i++) {
                        org.json.JSONObject m = list.getJSONObject(i);
                        storeIncoming(user, m.getString("from"), ConversationType.valueOf(m.getString("type")),
                                m.optString("target", user), m.getString("name"), m.getString("content").getBytes("UTF-8"), m.getLong("age"));
                    }
                    if (list != null && list.length() > 0) deliverPending();
                } catch (Exception e) {
                    // the IM server cannot be reached now: try again later
                }
            }
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /**
     * Stores a message that sender sent to user (in a group: to target) age ms ago, of a registered
     * type (others are dropped), among the stored ones in the order of their times.
     */
    private synchronized void storeIncoming(String user, String sender, ConversationType type, String target, String name, byte[] data, long age) {
        Class<? extends MessageContent> cls = mTypes.get(name);
        if (cls == null) return;
        Rec r = new Rec();
        r.mId = mNextId++;
        r.mType = type;
        r.mSender = sender;
        r.mTarget = target;
        r.mFor = user;
        r.mCls = cls;
        r.mData = data;
        r.mTime = System.currentTimeMillis() - age;
        MessageTag tag = cls.getAnnotation(MessageTag.class);
        int flag = tag == null ? MessageTag.ISPERSISTED | MessageTag.ISCOUNTED : tag.flag();
        r.mPersisted = (flag & MessageTag.ISPERSISTED) != 0;
        r.mCounted = r.mPersisted && (flag & MessageTag.ISCOUNTED) != 0;
        r.mStatus = Message.SentStatus.SENT;
        r.mPushed = true;
        int at = mRecs.size();
        while (at > 0 && mRecs.get(at - 1).mTime > r.mTime) at--;
        mRecs.add(at, r);
    }

    // ---- storing

    /**
     * Stores a message from the connected user and fills in its id, sender, time and status.
     * local: kept for the sender only (status as given); otherwise status is SENT, or FAILED when
     * the private receiver has the sender on their blacklist.
     */
    public Message store(Message m, boolean local, Message.SentStatus status) {
        synchronized (this) {
            Rec r = new Rec();
            r.mId = mNextId++;
            r.mType = m.getConversationType();
            r.mSender = mUserId;
            r.mTarget = m.getTargetId();
            r.mCls = m.getContent().getClass();
            r.mData = m.getContent().encode();
            r.mTime = Math.max(System.currentTimeMillis(), mRecs.isEmpty() ? 0 : mRecs.get(mRecs.size() - 1).mTime);
            MessageTag tag = r.mCls.getAnnotation(MessageTag.class);
            int flag = tag == null ? MessageTag.ISPERSISTED | MessageTag.ISCOUNTED : tag.flag();
            r.mPersisted = (flag & MessageTag.ISPERSISTED) != 0;
            r.mCounted = r.mPersisted && (flag & MessageTag.ISCOUNTED) != 0;
            r.mLocal = local;
            // A private receiver's blacklist is the only cause of FAILED here; such a message
            // stays visible to its sender only.
            r.mStatus = local ? status : blacklist(r.mTarget).contains(r.mSender) && r.mType == ConversationType.PRIVATE
                    ? Message.SentStatus.FAILED : Message.SentStatus.SENT;
            r.mDelivered.add(mUserId);
            mRecs.add(r);
            m.setMessageId(r.mId);
            m.setSenderUserId(r.mSender);
            m.setSentTime(r.mTime);
            m.setMessageDirection(Message.MessageDirection.SEND);
            m.setSentStatus(r.mStatus);
        }
        changed();
        return m;
    }

    // ---- reading

    private static boolean isGroup(ConversationType type) {
        return type == ConversationType.GROUP || type == ConversationType.DISCUSSION;
    }

    /** The conversation target under which user sees r, or null when r is not theirs. */
    private String peerOf(Rec r, String user) {
        if (r.mFor != null) return !user.equals(r.mFor) ? null : isGroup(r.mType) ? r.mTarget : r.mSender;
        if (user.equals(r.mSender)) return r.mPushed ? null : r.mTarget;
        if (r.mLocal || r.mStatus == Message.SentStatus.FAILED) return null;
        if (isGroup(r.mType)) {
            // Group messages reach only the users given to setGroupMembers, which stands in for
            // the membership RongCloud's server keeps. Because membership is checked when delivery
            // runs, a member added later still gets the group's earlier messages.
            Set<String> members = mMembers.get(r.mTarget);
            return members != null && members.contains(user) ? r.mTarget : null;
        }
        return user.equals(r.mTarget) ? r.mSender : null;
    }

    private boolean inConversation(Rec r, ConversationType type, String targetId) {
        return r.mPersisted && r.mType == type && targetId.equals(peerOf(r, mUserId));
    }

    private Message toMessage(Rec r, String user) {
        Message m = Message.obtain(peerOf(r, user), r.mType, decode(r));
        m.setMessageId(r.mId);
        m.setSenderUserId(r.mSender);
        m.setSentTime(r.mTime);
        m.setSentStatus(r.mStatus);
        m.setMessageDirection(user.equals(r.mSender) ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        return m;
    }

    private State state(ConversationType type, String targetId) {
        String key = mUserId + "\n" + type + "\n" + targetId;
        State s = mStates.get(key);
        if (s == null) mStates.put(key, s = new State());
        return s;
    }

    /** The current user's conversations, pinned first, then newest first. */
    public synchronized List<Conversation> conversations() {
        Map<String, Conversation> map = new LinkedHashMap<>();
        if (mUserId == null) return new ArrayList<>();
        // newest message first, so that conversations sent within the same millisecond keep that order
        for (int i = mRecs.size() - 1; i >= 0; i--) {
            Rec r = mRecs.get(i);
            String peer = r.mPersisted ? peerOf(r, mUserId) : null;
            if (peer != null) map.put(r.mType + "\n" + peer, null);
        }
        List<Conversation> list = new ArrayList<>();
        for (String key : map.keySet()) {
            String[] parts = key.split("\n", 2);
            Conversation c = conversation(ConversationType.valueOf(parts[0]), parts[1]);
            if (c != null) list.add(c);
        }
        list.sort((a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    /** One conversation of the current user, or null when it has no message since it was removed. */
    public synchronized Conversation conversation(ConversationType type, String targetId) {
        if (mUserId == null) return null;
        State s = state(type, targetId);
        Rec last = null;
        int unread = 0;
        for (Rec r : mRecs) {
            if (!inConversation(r, type, targetId)) continue;
            last = r;
            if (r.mCounted && !mUserId.equals(r.mSender) && r.mId > Math.max(s.mReadUpTo, s.mClearedUpTo)) unread++;
        }
        if (last == null || last.mId <= s.mRemovedUpTo) return null;
        Conversation c = new Conversation();
        c.setConversationType(type);
        c.setTargetId(targetId);
        c.setTop(s.mTop);
        c.setUnreadMessageCount(unread);
        c.setNotificationStatus(s.mQuiet ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                : Conversation.ConversationNotificationStatus.NOTIFY);
        c.setSenderUserId(last.mSender);
        c.setSentTime(last.mTime);
        c.setObjectName(objectName(last.mCls));
        if (last.mId > s.mClearedUpTo) c.setLatestMessage(decode(last));
        return c;
    }

    /** The history of one conversation, oldest first. */
    public synchronized List<Message> history(ConversationType type, String targetId) {
        List<Message> list = new ArrayList<>();
        if (mUserId == null) return list;
        State s = state(type, targetId);
        for (Rec r : mRecs) {
            if (r.mId > s.mClearedUpTo && inConversation(r, type, targetId)) list.add(toMessage(r, mUserId));
        }
        return list;
    }

    private static boolean matches(Message m, String keyword) {
        return m.getContent() instanceof TextMessage && ((TextMessage) m.getContent()).getContent() != null
                && ((TextMessage) m.getContent()).getContent().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    /**
     * Only TextMessage text is matched, case-insensitively; objectNames can narrow the search, but
     * other content types never match, where RongCloud matches each message's searchable words.
     */
    public synchronized List<SearchConversationResult> searchConversations(String keyword, ConversationType[] types, String[] objectNames) {
        List<SearchConversationResult> list = new ArrayList<>();
        List<String> names = Arrays.asList(objectNames);
        for (Conversation c : conversations()) {
            if (!Arrays.asList(types).contains(c.getConversationType())) continue;
            Message hit = null;
            int count = 0;
            for (Message m : history(c.getConversationType(), c.getTargetId())) {
                if (names.contains(m.getObjectName()) && matches(m, keyword)) {
                    count++;
                    hit = m;
                }
            }
            if (hit != null) {
                c.setSenderUserId(hit.getSenderUserId());
                c.setSentTime(hit.getSentTime());
                c.setLatestMessage(hit.getContent());
                list.add(new SearchConversationResult(c, count));
            }
        }
        return list;
    }

    public synchronized List<Message> searchMessages(ConversationType type, String targetId, String keyword, int count, long beginTime) {
        List<Message> all = history(type, targetId);
        List<Message> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && list.size() < count; i--) {
            Message m = all.get(i);
            if ((beginTime == 0 || m.getSentTime() < beginTime) && matches(m, keyword)) list.add(m);
        }
        return list;
    }

    // ---- per-user marks

    private synchronized int lastId() {
        return mNextId - 1;
    }

    public void clearUnread(ConversationType type, String targetId) {
        synchronized (this) {
            if (mUserId == null) return;
            state(type, targetId).mReadUpTo = lastId();
        }
        changed();
    }

    public void clearMessages(ConversationType type, String targetId) {
        synchronized (this) {
            if (mUserId == null) return;
            // Nothing is deleted here: clearing, and removing below, only move this user's mark to
            // the newest id, so the records stay in memory and other users still see them.
            state(type, targetId).mClearedUpTo = lastId();
        }
        changed();
    }

    public void removeConversation(ConversationType type, String targetId) {
        synchronized (this) {
            if (mUserId == null) return;
            State s = state(type, targetId);
            s.mRemovedUpTo = lastId();
            s.mTop = false;
        }
        changed();
    }

    public void setTop(ConversationType type, String targetId, boolean top) {
        synchronized (this) {
            if (mUserId == null) return;
            state(type, targetId).mTop = top;
        }
        changed();
    }

    public synchronized void setQuiet(ConversationType type, String targetId, boolean quiet) {
        if (mUserId != null) state(type, targetId).mQuiet = quiet;
    }

    public synchronized boolean isQuiet(ConversationType type, String targetId) {
        return mUserId != null && state(type, targetId).mQuiet;
    }

    /** The ids the given user has blacklisted (live set). */
    public synchronized Set<String> blacklist(String userId) {
        Set<String> set = mBlacklists.get(userId);
        if (set == null) mBlacklists.put(userId, set = new HashSet<>());
        return set;
    }

    public synchronized void setBlacklisted(String userId, boolean blacklisted) {
        if (mUserId == null) return;
        if (blacklisted) blacklist(mUserId).add(userId);
        else blacklist(mUserId).remove(userId);
    }

    // ---- main-thread callbacks and change watchers

    public void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public <T> void result(RongIMClient.ResultCallback<T> callback, T value) {
        if (callback != null) post(() -> callback.onSuccess(value));
    }

    public void done(RongIMClient.OperationCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    public <T> void error(RongIMClient.ResultCallback<T> callback, RongIMClient.ErrorCode code) {
        if (callback != null) post(() -> callback.onError(code));
    }

    /** Watchers run on the main thread after every change. */
    public synchronized void addWatcher(Runnable watcher) {
        mWatchers.add(watcher);
    }

    public synchronized void removeWatcher(Runnable watcher) {
        mWatchers.remove(watcher);
    }

    public void changed() {
        List<Runnable> watchers;
        synchronized (this) {
            watchers = new ArrayList<>(mWatchers);
        }
        for (Runnable w : watchers) post(w);
    }
}
