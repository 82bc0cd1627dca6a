/*
 * Given a request body, returns the Single of the profile-update call for the portal and event of
 * the view model's activity.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/** Sends a profile update for the screen's event to the event server. */
public final class ProfileUpdater implements Function<JsonObject, Single<JsonObject>> {
    private final ProfileEditViewModel vm;
    private final UserProfileEntity profile;

    // ProfileEditActivity
    public ProfileUpdater(ProfileEditViewModel vm, UserProfileEntity profile) {
        this.vm = vm;
        this.profile = profile;
    }

    @Override
    public Single<JsonObject> apply(JsonObject body) {
        // The portal and event ids are read each time apply runs, not when the updater is built;
        // the last argument is always null.
        return NetworkClient.getApi().updateProfile(vm.context.getPortalId(), vm.context.getEventId(), body, null);
    }
}
