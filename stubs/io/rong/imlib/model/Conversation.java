// Plain stand-in for the RongCloud IM Conversation: one chat (type + target id) kept in memory by RongIMClient,
// with its unread count and latest message.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE, GROUP
    }

    private final ConversationType conversationType;
    private final String targetId;
    private int unreadMessageCount;
    private Message latestMessage;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int count) {
        unreadMessageCount = count;
    }

    public MessageContent getLatestMessage() {
        return latestMessage == null ? null : latestMessage.getContent();
    }

    public long getSentTime() {
        return latestMessage == null ? 0 : latestMessage.getSentTime();
    }

    public void setLatest(Message message) {
        latestMessage = message;
    }
}
