/*
 * Runs once a photo change has finished, with the synced profile. It gives the profile to the
 * fragment, redraws the avatar from it, updates the image buttons and then shows the photo-updated
 * toast.
 */
package unnamed;

import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;

import io.reactivex.functions.Consumer;

/** The profile sheet's photo changed: the synced profile is shown and the user told. */
public final class ProfileImageSuccessConsumer implements Consumer<UserProfileEntity> {
    private final EditProfileFragment fragment;

    // EditProfileFragment
    public ProfileImageSuccessConsumer(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(UserProfileEntity profile) {
        fragment.setUserProfile(profile);
        fragment.baseBinding.avatarView.setUserProfile(profile);
        fragment.updateImageButtons();
        AppUtils.showToast(R.string.profile_photo_updated);
    }
}
