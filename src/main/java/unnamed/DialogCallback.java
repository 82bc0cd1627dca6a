package unnamed;

import android.app.Dialog;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/** A loader dialog's step of a stream: kind 0 closes it when the work ends, kind 3 shows it when the work starts. */
public final class DialogCallback implements Action, Consumer<Object> {
    private final Dialog dialog;
    private final int kind;

    // ProfileEditActivity
    public DialogCallback(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) dialog.show();
        else dialog.dismiss();
    }

    @Override
    public void accept(Object ignored) {
        run();
    }
}
