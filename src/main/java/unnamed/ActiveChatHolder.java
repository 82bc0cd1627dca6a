package unnamed;

/** The portal's currently active listeners, set by the screens that receive live updates. */
public final class ActiveChatHolder {
    // BoothInfoActivity
    public static BoothInfoCallbacks boothStatusUpdateListener;

    // EditProfileFragment: the portal screen in front (set as it resumes)
    public static BaseActivity currentActivity;

    // EditProfileFragment
    public static ProfileUpdateListener profileUpdateListener;

    // ParticipantChatSheet: the chat sheet on screen
    public static ParticipantChatSheet activeSheet;

    // PollsActivity, PollSubmitActivity: the poll screen told of poll updates
    public static android.app.Activity pollUpdateListener;
}
