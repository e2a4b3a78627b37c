// Plain stand-in for the RongCloud IM client (the served SDK needs its maker's IM server).
// Everything is kept in memory for this process: connect succeeds for a non-empty token; the user id is the
// token's text before the first '@' (the whole token when it has none), as the IM server knows whose token it is.
// sendMessage stores the message in its conversation (onAttached) and reports onSuccess while connected, else
// onError(NOT_CONNECTED). deliverMessage is the server's side: a message from another user (e.g. the watch) is
// stored as unread and handed to the receive listener, at once when connected, else at the next connect.
// Results come through the callbacks on the main looper. init() starts with an empty store.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class RongIMClient {
    public enum ErrorCode {
        UNKNOWN(-1, "unknown"), TOKEN_INCORRECT(31004, "token incorrect"), NOT_CONNECTED(30001, "not connected");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, CONNECTING, DISCONNECTED
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        /** left: how many more received messages follow this one. */
        boolean onReceived(Message message, int left);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new LinkedHashMap<>();
    private final List<Message> offline = new ArrayList<>();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String userId;
    private int lastId;
    private OnReceiveMessageListener receiveListener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Starts with an empty store and no connection, as a new process does. */
    public static synchronized void init(Context context) {
        INSTANCE.conversations.clear();
        INSTANCE.messages.clear();
        INSTANCE.offline.clear();
        INSTANCE.status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
        INSTANCE.userId = null;
        INSTANCE.receiveListener = null;
    }

    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        final RongIMClient c = INSTANCE;
        if (TextUtils.isEmpty(token)) {
            post(() -> callback.onError(ErrorCode.TOKEN_INCORRECT));
            return c;
        }
        final List<Message> pending;
        synchronized (c) {
            c.userId = token.contains("@") ? token.substring(0, token.indexOf('@')) : token;
            c.status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
            pending = new ArrayList<>(c.offline);
            c.offline.clear();
        }
        final String id = c.userId;
        post(() -> {
            if (callback != null) {
                callback.onSuccess(id);
            }
            for (int i = 0; i < pending.size(); i++) {
                c.notifyReceived(pending.get(i), pending.size() - 1 - i);
            }
        });
        return c;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.receiveListener = listener;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return userId;
    }

    public synchronized void logout() {
        status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
        userId = null;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    private synchronized Conversation store(Message m, boolean unread) {
        String k = key(m.getConversationType(), m.getTargetId());
        Conversation c = conversations.remove(k);
        if (c == null) {
            c = new Conversation(m.getConversationType(), m.getTargetId());
            messages.put(k, new ArrayList<>());
        }
        conversations.put(k, c); // the newest conversation goes last
        m.setMessageId(++lastId);
        if (m.getSentTime() == 0) {
            m.setSentTime(System.currentTimeMillis());
        }
        messages.get(k).add(m);
        c.setLatest(m);
        if (unread) {
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        }
        return c;
    }

    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        final boolean connected = status == ConnectionStatusListener.ConnectionStatus.CONNECTED;
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(userId);
        store(message, false);
        if (callback == null) {
            return;
        }
        callback.onAttached(message);
        post(() -> {
            if (connected) {
                callback.onSuccess(message);
            } else {
                callback.onError(message, ErrorCode.NOT_CONNECTED);
            }
        });
    }

    /** Stand-in for the IM server delivering a message another user sent (sender id and target id set by the caller). */
    public void deliverMessage(final Message message) {
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        store(message, true);
        synchronized (this) {
            if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                offline.add(message);
                return;
            }
        }
        post(() -> notifyReceived(message, 0));
    }

    private void notifyReceived(Message message, int left) {
        if (receiveListener != null) {
            receiveListener.onReceived(message, left);
        }
    }

    /** Conversations of the given types (all when none), newest first. */
    public void getConversationList(final ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        final List<Conversation> list = new ArrayList<>();
        synchronized (this) {
            for (Conversation c : conversations.values()) {
                if (types == null || types.length == 0 || Arrays.asList(types).contains(c.getConversationType())) {
                    list.add(c);
                }
            }
        }
        Collections.reverse(list);
        post(() -> callback.onSuccess(list));
    }

    /** The newest count messages of a conversation, newest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count, final ResultCallback<List<Message>> callback) {
        final List<Message> list = new ArrayList<>();
        synchronized (this) {
            List<Message> all = messages.get(key(type, targetId));
            for (int i = all == null ? -1 : all.size() - 1; i >= 0 && list.size() < count; i--) {
                list.add(all.get(i));
            }
        }
        post(() -> callback.onSuccess(list));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, final ResultCallback<Boolean> callback) {
        synchronized (this) {
            Conversation c = conversations.get(key(type, targetId));
            if (c != null) {
                c.setUnreadMessageCount(0);
            }
        }
        if (callback != null) {
            post(() -> callback.onSuccess(true));
        }
    }

    public void getTotalUnreadCount(final ResultCallback<Integer> callback) {
        int n = 0;
        synchronized (this) {
            for (Conversation c : conversations.values()) {
                n += c.getUnreadMessageCount();
            }
        }
        final int total = n;
        post(() -> callback.onSuccess(total));
    }
}
