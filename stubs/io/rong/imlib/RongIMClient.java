// Stand-in for io.rong.imlib.RongIMClient, the RongCloud IM client (not served). A small working
// replacement that keeps everything in memory on this machine: each user's conversations, messages,
// unread state, block list, notification settings and quiet hours. Results reach the callbacks on
// the main thread, as the real client delivers them.
//
// For the server stand-in: issueToken(userId) makes the token that connect(token) accepts for
// that user; deliverMessage(from, to, type, content) hands a message from another user (or a system
// account) to a user; kickOffline(userId) ends a user's connection as a login elsewhere would.
// A private message sent by the connected user is delivered to its target the same way.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Function;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, String> TOKENS = new HashMap<>();
    private static final Map<String, UserStore> STORES = new HashMap<>();
    private static OnReceiveMessageListener receiveListener;
    private static ConnectionStatusListener connectionStatusListener;
    private static String currentUserId;
    private static int lastMessageId;
    private static long lastTime;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * The service runs in this process: a process that starts is not connected, and no listener of
     * an earlier run hears it.
     */
    public static synchronized void init(Context context, String appKey) {
        currentUserId = null;
        connectionStatusListener = null;
    }

    /**
     * The navigation and file servers are not used: nothing leaves this machine.
     */
    public static void setServerInfo(String naviServer, String fileServer) {
    }

    public static void setStatisticDomain(String domain) {
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /**
     * Server side: makes a new token for userId. connect accepts it for that user from then on.
     */
    public static synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, userId);
        return token;
    }

    /**
     * Connects as the user the token was issued for and reports that user id. A token never issued
     * gets onTokenIncorrect. Messages delivered while the user was away then reach the listener.
     */
    public static void connect(String token, final ConnectCallback callback) {
        final String userId;
        final List<Message> pending;
        synchronized (RongIMClient.class) {
            userId = token == null ? null : TOKENS.get(token);
            if (userId != null) {
                currentUserId = userId;
                UserStore store = store(userId);
                pending = new ArrayList<>(store.pending);
                store.pending.clear();
            } else {
                pending = null;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (userId == null) {
                    callback.onTokenIncorrect();
                    return;
                }
                callback.onSuccess(userId);
                for (int i = 0; i < pending.size(); i++) {
                    notifyReceived(pending.get(i), pending.size() - 1 - i);
                }
            }
        });
    }

    /**
     * Server side: a login of userId elsewhere. If that user is connected here, the connection ends
     * and the status listener hears KICKED_OFFLINE_BY_OTHER_CLIENT.
     */
    public static void kickOffline(String userId) {
        synchronized (RongIMClient.class) {
            if (userId == null || !userId.equals(currentUserId)) {
                return;
            }
            currentUserId = null;
        }
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        }
    }

    /**
     * Server side: delivers content from fromUserId to toUserId, in the conversation of the given
     * type whose target is the sender. It is stored as an unread received message. If toUserId is
     * connected the receive listener gets it now, otherwise when that user connects. A sender on
     * the receiver's block list is dropped (returns null).
     */
    public static Message deliverMessage(String fromUserId, String toUserId, Conversation.ConversationType type,
                                         MessageContent content) {
        Message message;
        synchronized (RongIMClient.class) {
            UserStore store = store(toUserId);
            if (store.blacklist.contains(fromUserId)) {
                return null;
            }
            message = new Message(++lastMessageId, type, fromUserId, fromUserId, Message.MessageDirection.RECEIVE,
                    nextTime(), content, Message.SentStatus.SENT);
            store.conversation(type, fromUserId).add(message);
            if (!toUserId.equals(currentUserId)) {
                store.pending.add(message);
                return message;
            }
        }
        notifyReceived(message, 0);
        return message;
    }

    public void logout() {
        synchronized (RongIMClient.class) {
            currentUserId = null;
        }
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        send(type, targetId, content, callback);
    }

    /**
     * As sendMessage. The image stays on this machine: its remote address is its local file.
     */
    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String pushData, SendImageMessageCallback callback) {
        send(type, targetId, content, callback);
    }

    private void send(final Conversation.ConversationType type, final String targetId, final MessageContent content,
                      final IRongCallback.ISendMessageCallback callback) {
        final String selfId;
        final Message message;
        synchronized (RongIMClient.class) {
            selfId = currentUserId;
            message = new Message(selfId == null ? 0 : ++lastMessageId, type, targetId, selfId,
                    Message.MessageDirection.SEND, nextTime(), content,
                    selfId == null ? Message.SentStatus.FAILED : Message.SentStatus.SENDING);
            if (selfId != null) {
                store(selfId).conversation(type, targetId).add(message);
            }
        }
        if (selfId == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(message, ErrorCode.NOT_CONNECTED);
                }
            });
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onAttached(message);
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                boolean rejected;
                synchronized (RongIMClient.class) {
                    rejected = type == Conversation.ConversationType.PRIVATE
                            && store(targetId).blacklist.contains(selfId);
                }
                if (rejected) {
                    message.setSentStatus(Message.SentStatus.FAILED);
                    callback.onError(message, ErrorCode.REJECTED_BY_BLACKLIST);
                    return;
                }
                if (content instanceof ImageMessage) {
                    ((ImageMessage) content).setRemoteUri(((ImageMessage) content).getLocalUri());
                }
                message.setSentStatus(Message.SentStatus.SENT);
                callback.onSuccess(message);
                if (type == Conversation.ConversationType.PRIVATE && !targetId.equals(selfId)) {
                    deliverMessage(selfId, targetId, type, content);
                }
            }
        });
    }

    /**
     * Listed conversations of the given types, the one with the newest message first.
     */
    public void getConversationList(final ResultCallback<List<Conversation>> callback,
                                    Conversation.ConversationType... types) {
        answer(callback, store -> {
            List<ConversationEntry> entries = new ArrayList<>();
            for (ConversationEntry entry : store.conversations.values()) {
                if (entry.listed && isOneOf(entry.type, types)) {
                    entries.add(entry);
                }
            }
            Collections.sort(entries, new Comparator<ConversationEntry>() {
                @Override
                public int compare(ConversationEntry a, ConversationEntry b) {
                    return Long.compare(b.lastTime, a.lastTime);
                }
            });
            List<Conversation> list = new ArrayList<>();
            for (ConversationEntry entry : entries) {
                list.add(entry.snapshot());
            }
            return list;
        });
    }

    /**
     * The conversation, or null when there is none with that target.
     */
    public void getConversation(Conversation.ConversationType type, String targetId,
                                ResultCallback<Conversation> callback) {
        answer(callback, store -> {
            ConversationEntry entry = store.conversations.get(key(type, targetId));
            return entry == null || !entry.listed ? null : entry.snapshot();
        });
    }

    /**
     * Removes the conversation from the list; its messages stay until cleared, and a new message
     * lists it again.
     */
    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   ResultCallback<Boolean> callback) {
        answer(callback, store -> {
            ConversationEntry entry = store.conversations.get(key(type, targetId));
            boolean removed = entry != null && entry.listed;
            if (entry != null) {
                entry.listed = false;
            }
            return removed;
        });
    }

    /**
     * Up to count messages older than oldestMessageId (-1: from the newest), newest first.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId,
                                   int count, ResultCallback<List<Message>> callback) {
        answer(callback, store -> {
            List<Message> page = new ArrayList<>();
            ConversationEntry entry = store.conversations.get(key(type, targetId));
            if (entry != null) {
                for (int i = entry.messages.size() - 1; i >= 0 && page.size() < count; i--) {
                    Message message = entry.messages.get(i);
                    if (oldestMessageId < 0 || message.getMessageId() < oldestMessageId) {
                        page.add(message);
                    }
                }
            }
            return page;
        });
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        answer(callback, store -> {
            boolean deleted = false;
            for (ConversationEntry entry : store.conversations.values()) {
                for (int id : messageIds) {
                    Message message = entry.find(id);
                    if (message != null) {
                        entry.messages.remove(message);
                        deleted = true;
                    }
                }
            }
            return deleted;
        });
    }

    /**
     * Deletes every message of the conversation. The callback may be null.
     */
    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        answer(callback, store -> {
            ConversationEntry entry = store.conversations.get(key(type, targetId));
            if (entry != null) {
                entry.messages.clear();
            }
            return true;
        });
    }

    /**
     * Marks every received message of the conversation read, so its unread count becomes 0.
     */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        answer(callback, store -> {
            ConversationEntry entry = store.conversations.get(key(type, targetId));
            if (entry != null) {
                for (Message message : entry.messages) {
                    if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                        message.getReceivedStatus().setRead();
                    }
                }
            }
            return true;
        });
    }

    /**
     * Stores the read and listened flags of a message; false when no such message is kept.
     */
    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus receivedStatus,
                                         ResultCallback<Boolean> callback) {
        answer(callback, store -> {
            boolean found = false;
            for (ConversationEntry entry : store.conversations.values()) {
                Message message = entry.find(messageId);
                if (message != null) {
                    message.setReceivedStatus(receivedStatus);
                    found = true;
                }
            }
            return found;
        });
    }

    /**
     * Received messages not yet read in one conversation.
     */
    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        answer(callback, store -> {
            ConversationEntry entry = store.conversations.get(key(type, targetId));
            return entry == null ? 0 : entry.unreadCount();
        });
    }

    /**
     * Received messages not yet read in all listed conversations of the given types.
     */
    public void getUnreadCount(ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        answer(callback, store -> {
            int count = 0;
            for (ConversationEntry entry : store.conversations.values()) {
                if (entry.listed && isOneOf(entry.type, types)) {
                    count += entry.unreadCount();
                }
            }
            return count;
        });
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        answer(callback, store -> {
            store.notificationStatus.put(key(type, targetId), status);
            return status;
        });
    }

    /**
     * NOTIFY unless DO_NOT_DISTURB was set for the conversation.
     */
    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        answer(callback, store -> {
            Conversation.ConversationNotificationStatus status = store.notificationStatus.get(key(type, targetId));
            return status == null ? Conversation.ConversationNotificationStatus.NOTIFY : status;
        });
    }

    public void setNotificationQuietHours(final String startTime, final int spanMinutes, OperationCallback callback) {
        change(callback, store -> {
            store.quietStart = startTime;
            store.quietSpanMinutes = spanMinutes;
        });
    }

    public void removeNotificationQuietHours(OperationCallback callback) {
        change(callback, store -> {
            store.quietStart = "";
            store.quietSpanMinutes = 0;
        });
    }
    /**
     * The quiet hours set; "" and 0 when none are.
     */
    public void getNotificationQuietHours(final GetNotificationQuietHoursCallback callback) {
        final String currentId;
        synchronized (RongIMClient.class) {
            currentId = currentUserId;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (currentId == null) {
                    callback.onError(ErrorCode.NOT_CONNECTED);
                    return;
                }
                String start;
                int span;
                synchronized (RongIMClient.class) {
                    UserStore store = store(currentId);
                    start = store.quietStart;
                    span = store.quietSpanMinutes;
                }
                callback.onSuccess(start, span);
            }
        });
    }

    /**
     * While userId is on the block list, its messages to the connected user are dropped and the
     * connected user's messages to it still go out.
     */
    public void addToBlacklist(String userId, OperationCallback callback) {
        change(callback, store -> store.blacklist.add(userId));
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        change(callback, store -> store.blacklist.remove(userId));
    }

    // ---- internals ----

    /**
     * Computes an answer from the connected user's store, under the lock, and hands it to the
     * callback; NOT_CONNECTED when no user is connected.
     */
    private static <T> void answer(ResultCallback<T> callback, Function<UserStore, T> query) {
        UserStore store = connectedStore(callback);
        if (store == null) {
            return;
        }
        T result;
        synchronized (RongIMClient.class) {
            result = query.apply(store);
        }
        succeed(callback, result);
    }

    /**
     * Changes the connected user's store, under the lock, and reports success; NOT_CONNECTED when
     * no user is connected.
     */
    private static void change(OperationCallback callback, Consumer<UserStore> update) {
        UserStore store = connectedStore(callback);
        if (store == null) {
            return;
        }
        synchronized (RongIMClient.class) {
            update.accept(store);
        }
        succeed(callback);
    }

    private static void notifyReceived(Message message, int left) {
        OnReceiveMessageListener listener = receiveListener;
        if (listener != null) {
            listener.onReceived(message, left);
        }
    }

    private static UserStore store(String userId) {
        UserStore store = STORES.get(userId);
        if (store == null) {
            store = new UserStore();
            STORES.put(userId, store);
        }
        return store;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + "/" + targetId;
    }

    private static boolean isOneOf(Conversation.ConversationType type, Conversation.ConversationType[] types) {
        for (Conversation.ConversationType t : types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Message times only grow, so the newest message always sorts first.
     */
    private static long nextTime() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * The connected user's store, or null after reporting NOT_CONNECTED to the callback (if any).
     */
    private static UserStore connectedStore(final Object callback) {
        synchronized (RongIMClient.class) {
            if (currentUserId != null) {
                return store(currentUserId);
            }
        }
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback instanceof ResultCallback) {
                        ((ResultCallback<?>) callback).onError(ErrorCode.NOT_CONNECTED);
                    } else {
                        ((OperationCallback) callback).onError(ErrorCode.NOT_CONNECTED);
                    }
                }
            });
        }
        return null;
    }

    private static <T> void succeed(final ResultCallback<T> callback, final T result) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private static void succeed(final OperationCallback callback) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    private static class UserStore {
        final Map<String, ConversationEntry> conversations = new LinkedHashMap<>();
        final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new HashMap<>();
        final Set<String> blacklist = new HashSet<>();
        final List<Message> pending = new ArrayList<>();
        String quietStart = "";
        int quietSpanMinutes;

        ConversationEntry conversation(Conversation.ConversationType type, String targetId) {
            String key = key(type, targetId);
            ConversationEntry entry = conversations.get(key);
            if (entry == null) {
                entry = new ConversationEntry(type, targetId);
                conversations.put(key, entry);
            }
            return entry;
        }
    }

    private static class ConversationEntry {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        boolean listed;
        long lastTime;

        ConversationEntry(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }

        void add(Message message) {
            messages.add(message);
            listed = true;
            lastTime = message.getSentTime();
        }

        Message find(int messageId) {
            for (Message message : messages) {
                if (message.getMessageId() == messageId) {
                    return message;
                }
            }
            return null;
        }

        int unreadCount() {
            int count = 0;
            for (Message message : messages) {
                if (message.getMessageDirection() == Message.MessageDirection.RECEIVE
                        && !message.getReceivedStatus().isRead()) {
                    count++;
                }
            }
            return count;
        }

        Conversation snapshot() {
            Message latest = messages.isEmpty() ? null : messages.get(messages.size() - 1);
            return new Conversation(type, targetId, latest == null ? null : latest.getContent(), unreadCount(),
                    latest == null ? lastTime : latest.getSentTime());
        }
    }

    // ---- callback types ----

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T result);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * onSuccess receives the connected user id.
     */
    public abstract static class ConnectCallback extends ResultCallback<Object> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class GetNotificationQuietHoursCallback {
        public abstract void onSuccess(String startTime, int spanMinutes);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback implements IRongCallback.ISendMessageCallback {
        public abstract void onProgress(Message message, int progress);
    }

    public interface OnReceiveMessageListener {
        /**
         * left: how many more received messages follow in this batch.
         */
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }

    public enum ErrorCode {
        NOT_CONNECTED(1, "not connected"),
        REJECTED_BY_BLACKLIST(2, "the receiver has blocked the sender");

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
}
