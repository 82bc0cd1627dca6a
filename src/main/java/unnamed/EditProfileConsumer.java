package unnamed;

import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;

import io.reactivex.functions.Consumer;

/** The profile sheet: 0 the profile is updated, the user told so and the sheet closed; 1 the camera could not be asked for. */
public final class EditProfileConsumer implements Consumer<Object> {
    private final EditProfileFragment fragment;
    private final int kind;

    // EditProfileFragment
    public EditProfileConsumer(EditProfileFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        if (kind == 0) {
            fragment.setUserProfile((UserProfileEntity) result);
            AppUtils.showToast(R.string.profile_updated);
            fragment.dismiss();
        } else {
            AppUtils.showToast(R.string.something_went_wrong);
        }
    }
}
