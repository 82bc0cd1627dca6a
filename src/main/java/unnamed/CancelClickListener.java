/*
 * Closes whatever it was built for: a dialog fragment, a dialog, or else the activity through
 * onBackPressed. Each constructor sets one target and leaves the others null, and onClick checks
 * them in that order.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.DialogFragment;

/** Toolbar navigation click: leaves the screen as Back does; on a dialog's option, closes the dialog. */
public final class CancelClickListener implements View.OnClickListener {
    private final Activity activity;
    private final DialogInterface dialog;
    /**
     * Only the DialogFragment constructor assigns it; the other two leave it null.
     */
    private DialogFragment fragment;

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

    // PollsProjectorFragment
    public CancelClickListener(DialogFragment fragment) {
        this.activity = null;
        this.dialog = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment != null) {
            fragment.dismiss();
        } else if (dialog != null) {
            dialog.dismiss();
        } else {
            // Reached when neither fragment nor dialog is set, which is the Activity constructor's
            // case.
            activity.onBackPressed();
        }
    }
}
