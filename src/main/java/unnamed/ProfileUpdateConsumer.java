package unnamed;

import android.app.Activity;

import com.zoho.backstage.integration.vsmcamp.R;

import io.reactivex.functions.Consumer;

/** The older editor: the profile is updated, the user told so and the screen closed. */
public final class ProfileUpdateConsumer implements Consumer<Object> {
    private final Activity activity;

    // EditProfileActivity
    public ProfileUpdateConsumer(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void accept(Object updated) {
        AppUtils.showToast(R.string.profile_updated);
        activity.finish();
    }
}
