// Stand-in for io.rong.imlib.model.Message of the RongCloud IM client (not served): one stored
// message with its conversation, sender, direction, send and read state.
package io.rong.imlib.model;

/**
 * Holds one stored message as plain fields set by the constructor; only the sent status and the
 * received status can be replaced afterwards, and the received status starts as a new instance
 * that is neither read nor listened.
 */
public class Message {

    private final int messageId;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final MessageDirection messageDirection;
    private final long sentTime;
    private final MessageContent content;
    private SentStatus sentStatus;
    private ReceivedStatus receivedStatus = new ReceivedStatus();

    public Message(int messageId, Conversation.ConversationType conversationType, String targetId, String senderUserId,
                   MessageDirection messageDirection, long sentTime, MessageContent content, SentStatus sentStatus) {
        this.messageId = messageId;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.messageDirection = messageDirection;
        this.sentTime = sentTime;
        this.content = content;
        this.sentStatus = sentStatus;
    }

    public int getMessageId() {
        return messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public long getSentTime() {
        return sentTime;
    }

    public MessageContent getContent() {
        return content;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public ReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    public void setReceivedStatus(ReceivedStatus receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    public enum MessageDirection {
        SEND,
        RECEIVE
    }

    public enum SentStatus {
        SENDING,
        FAILED,
        SENT
    }

    /**
     * Read and listened flags of a received message. Listening to a voice message also reads it.
     */
    public static class ReceivedStatus {
        private boolean read;
        private boolean listened;

        public boolean isRead() {
            return read;
        }

        public void setRead() {
            read = true;
        }

        public boolean isListened() {
            return listened;
        }

        public void setListened() {
            listened = true;
            read = true;
        }
    }
}
