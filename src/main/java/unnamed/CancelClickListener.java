package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

/** Toolbar navigation click: leaves the screen as Back does; on a dialog's option, closes the dialog. */
public final class CancelClickListener implements View.OnClickListener {
    private final Activity activity;
    private final DialogInterface dialog;

    // AccountSettings
    public CancelClickListener(Activity activity) {
        this.activity = activity;
        this.dialog = null;
    }

    // EditProfileActivity
    public CancelClickListener(DialogInterface dialog) {
        this.activity = null;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        } else {
            activity.onBackPressed();
        }
    }
}
