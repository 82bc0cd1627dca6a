package unnamed;

import android.app.Dialog;

import io.reactivex.Single;

/** Closes a loader dialog once a stream ends. */
public final class DialogDismissals {
    // ProfileEditActivity
    public static <T> Single<T> dismissAfter(Dialog dialog, int kind, Single<T> single) {
        return single.doFinally(dialog::dismiss);
    }
}
