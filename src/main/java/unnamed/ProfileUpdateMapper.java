/*
 * Handles the server's answer to a profile update. It maps the JSON with ProfileResultMapper,
 * saves the result in the user-profile table, makes it the activity's profile and returns it down
 * the stream.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.zoho.backstage.activity.EditProfileActivity;
import com.zoho.backstage.room.BackstageDatabase;
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;

import io.reactivex.functions.Function;

/** The older editor: the profile the server answered is stored and becomes the screen's profile, its photo shown. */
public final class ProfileUpdateMapper implements Function<JsonObject, UserProfileEntity> {
    private final EditProfileActivity activity;

    // EditProfileActivity
    public ProfileUpdateMapper(EditProfileActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public UserProfileEntity apply(JsonObject answer) {
        UserProfileEntity updated = ProfileResultMapper.INSTANCE.apply(answer);
        BackstageDatabase.getInstance().userProfileDao().insert(updated);
        activity.userProfile = updated;
        // runOnUiThread posts the avatar update when it is called off the main thread and runs it
        // at once on the main thread, so the view is only touched there.
        activity.runOnUiThread(() -> activity.getBinding().avatarView.setUserProfile(updated));
        return updated;
    }
}
