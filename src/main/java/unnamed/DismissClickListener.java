package unnamed;

import android.content.DialogInterface;

/** Dialog button that only closes the dialog. */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    // AccountSettings
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
