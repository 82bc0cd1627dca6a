/*
 * Takes a saved profile and passes it to the view model's store, which writes it to the database
 * and posts it as the profile being edited. Then it shows the profile-updated toast.
 */
package unnamed;

import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;

import io.reactivex.functions.Consumer;

/** A saved profile is stored and the user told so. */
public final class SaveSuccess implements Consumer<UserProfileEntity> {
    private final ProfileEditViewModel vm;

    // ProfileEditActivity
    public SaveSuccess(ProfileEditViewModel vm) {
        this.vm = vm;
    }

    @Override
    public void accept(UserProfileEntity updated) {
        vm.store(updated);
        AppUtils.showToast(R.string.profile_updated);
    }
}
