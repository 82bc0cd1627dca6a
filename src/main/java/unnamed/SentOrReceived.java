package unnamed;

/**
 * Whether a slide conversation message was sent by this viewer or received.
 */
public enum SentOrReceived {
    SENT, RECEIVED
}
