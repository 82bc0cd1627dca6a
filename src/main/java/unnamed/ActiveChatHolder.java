package unnamed;

/** The portal's currently active listeners, set by the screens that receive live updates. */
public final class ActiveChatHolder {
    // BoothInfoActivity
    public static BoothInfoCallbacks boothStatusUpdateListener;

    // ParticipantChatSheet: the chat sheet on screen
    public static ParticipantChatSheet activeSheet;
}
