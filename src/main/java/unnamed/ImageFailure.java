package unnamed;

import android.app.Activity;

import com.zoho.backstage.integration.vsmcamp.R;

import io.reactivex.functions.Consumer;

/** The photo upload failed: the user is told. */
public final class ImageFailure implements Consumer<Throwable> {
    // ProfileEditActivity
    public ImageFailure(Activity activity) {
    }

    @Override
    public void accept(Throwable error) {
        AppUtils.showToast(R.string.something_went_wrong);
    }
}
