package unnamed;

import android.app.Activity;

import com.zoho.backstage.integration.vsmcamp.R;

import io.reactivex.functions.Consumer;

/** The camera could not be asked for: the user is told. */
public final class CameraFailure implements Consumer<Throwable> {
    // ProfileEditActivity
    public CameraFailure(Activity activity) {
    }

    @Override
    public void accept(Throwable error) {
        AppUtils.showToast(R.string.something_went_wrong);
    }
}
