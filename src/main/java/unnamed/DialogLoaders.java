package unnamed;

import android.app.Dialog;

import io.reactivex.Single;

/** Shows a loader dialog while a stream runs. */
public final class DialogLoaders {
    // ProfileEditActivity
    public static <T> Single<T> showDuring(Dialog dialog, int kind, Single<T> single) {
        return single.doOnSubscribe(d -> dialog.show());
    }
}
