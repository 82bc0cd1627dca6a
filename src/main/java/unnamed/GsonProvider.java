package unnamed;

import com.google.gson.Gson;

/** The portal's one Gson. */
public final class GsonProvider {
    private static final Gson GSON = new Gson();

    // PollsActivity, PollSubmitActivity
    public static Gson getInstance() {
        return GSON;
    }
}
