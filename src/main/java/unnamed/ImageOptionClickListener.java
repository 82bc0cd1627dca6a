/*
 * Handles a tap on one option of the photo dialog. The dialog is always closed first. Option 0
 * asks the activity for camera permission. Any other value opens the system content picker for
 * images, and its result comes back to the activity under request code 12.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zoho.backstage.activity.EditProfileActivity;

/** An option of the older editor's photo dialog: 0 camera, 1 gallery (request 12). */
public final class ImageOptionClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final EditProfileActivity activity;
    private final int option;

    // EditProfileActivity
    public ImageOptionClickListener(Dialog dialog, EditProfileActivity activity, int option) {
        this.dialog = dialog;
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (option == 0) {
            activity.requestCameraPermission();
        } else {
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 12);
        }
    }
}
