// Stand-in for io.rong.imlib.model.Conversation of the RongCloud IM client (not served): one
// conversation as RongIMClient lists it (a snapshot taken when it was queried).
package io.rong.imlib.model;

public class Conversation {

    private final ConversationType conversationType;
    private final String targetId;
    private final MessageContent latestMessage;
    private final int unreadMessageCount;
    private final long sentTime;

    public Conversation(ConversationType conversationType, String targetId, MessageContent latestMessage,
                        int unreadMessageCount, long sentTime) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latestMessage = latestMessage;
        this.unreadMessageCount = unreadMessageCount;
        this.sentTime = sentTime;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * Body of the newest message, or null when the conversation holds none.
     */
    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public long getSentTime() {
        return sentTime;
    }

    public enum ConversationType {
        PRIVATE("private"),
        SYSTEM("system");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB,
        NOTIFY
    }
}
