package unnamed;

import com.zoho.backstage.room.BackstageDatabase;
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;

import java.util.concurrent.Callable;

/** The profile sheet: the profile just synced, as stored (0 after a photo upload, 1 after an update). */
public final class ProfileSyncCallable implements Callable<UserProfileEntity> {
    private final EditProfileFragment fragment;

    // EditProfileFragment
    public ProfileSyncCallable(EditProfileFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public UserProfileEntity call() {
        return UserProfileLoader.load(fragment.eventId, fragment.portalId, BackstageDatabase.getInstance().userProfileDao());
    }
}
