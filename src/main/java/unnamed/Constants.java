package unnamed;

import java.util.Arrays;
import java.util.List;

/** Poll list constants. */
public final class Constants {
    // PollsActivity: the tab names by tab position
    public static final List<String> TAB_NAMES = Arrays.asList("Unanswered", "Answered");

    // PollsActivity: state of a poll that is open for answers
    public static final int STATE_OPEN = 1;

    // PollsActivity
    public static final int REQUEST_POLL_SUBMIT = 101;
}
