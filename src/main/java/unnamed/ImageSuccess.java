package unnamed;

import android.app.Activity;

import com.zoho.backstage.integration.vsmcamp.R;

import io.reactivex.functions.Consumer;

/** The photo upload ended well: the user is told. */
public final class ImageSuccess implements Consumer<Object> {
    // ProfileEditActivity
    public ImageSuccess(Activity activity) {
    }

    @Override
    public void accept(Object answer) {
        AppUtils.showToast(R.string.profile_photo_updated);
    }
}
