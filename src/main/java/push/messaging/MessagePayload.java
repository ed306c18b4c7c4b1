/*
 * Immutable record of one push message. The constructor takes ten values, including a timestamp,
 * ids, a message type, a topic, text, a ttlSeconds count and labels, and stores them unchanged.
 */
package push.messaging;

public final class MessagePayload {
    public final long timestamp;
    public final String messageId;
    public final String senderId;
    public final MessageType messageType;
    /**
     * osType and eventType are not constructor parameters, so every instance reports ANDROID and
     * MESSAGE_DELIVERED.
     */
    public final OsType osType = OsType.ANDROID;
    public final String topic;
    public final String messageText;
    public final int ttlSeconds;
    public final String packageName;
    public final EventType eventType = EventType.MESSAGE_DELIVERED;
    public final String collapseKey;
    public final String analyticsLabel;

    public MessagePayload(long timestamp, String messageId, String senderId, MessageType messageType, String topic, String messageText, int ttlSeconds, String packageName, String collapseKey, String analyticsLabel) {
        this.timestamp = timestamp;
        this.messageId = messageId;
        this.senderId = senderId;
        this.messageType = messageType;
        this.topic = topic;
        this.messageText = messageText;
        this.ttlSeconds = ttlSeconds;
        this.packageName = packageName;
        this.collapseKey = collapseKey;
        this.analyticsLabel = analyticsLabel;
    }
}
