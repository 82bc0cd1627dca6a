package unnamed;

import android.app.Dialog;

import io.reactivex.functions.Action;

/** Closes a loader dialog when its stream ends or is disposed. */
public final class DialogFinalizer implements Action {
    private final Dialog dialog;

    // ProfileEditActivity
    public DialogFinalizer(Dialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
