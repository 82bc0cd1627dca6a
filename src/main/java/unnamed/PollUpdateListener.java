package unnamed;

/** Told when the poll it shows changed. */
public interface PollUpdateListener {
    // PollSubmitActivity
    void onPollUpdated();
}
