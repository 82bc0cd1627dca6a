package unnamed;

/** The portal's currently active listeners, set by the screens that receive live updates. */
public final class ActiveChatHolder {
    // BoothInfoActivity
    public static BoothInfoCallbacks boothStatusUpdateListener;

    // PollsActivity, PollSubmitActivity: the poll screen told of poll updates
    public static android.app.Activity pollUpdateListener;
}
