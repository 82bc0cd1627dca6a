/*
 * A click listener that dismisses the one dialog handed to its constructor, whichever view was
 * clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/** Closes a material preview dialog. */
public final class MaterialCloseListener implements View.OnClickListener {
    private final Dialog dialog;

    // BoothInfoActivity
    public MaterialCloseListener(Dialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
