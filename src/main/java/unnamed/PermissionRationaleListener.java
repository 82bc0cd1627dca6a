/*
 * When camera permission is granted, launches the camera app to write a photo into a new file in
 * the app's cache directory, with request code 123.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zoho.backstage.activity.EditProfileActivity;

import java.io.File;

import io.reactivex.functions.Consumer;

/** Camera permission granted (older editor): the camera app takes a photo into a cache file (request 123). */
public final class PermissionRationaleListener implements Consumer<Boolean> {
    private final EditProfileActivity activity;

    // EditProfileActivity
    public PermissionRationaleListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean granted) {
        // If the permission is denied, nothing happens.
        if (!granted) return;
        // The millisecond timestamp gives each capture its own file name.
        File photo = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        // The activity keeps the path where the camera app will write the photo.
        activity.tempImagePath = photo.getPath();
        // A FileProvider content URI lets the camera app write the file. The authority has to
        // match a provider declared by the app.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(activity, "com.zoho.backstage.integration.vsmcamp.provider", photo)), 123);
    }
}
