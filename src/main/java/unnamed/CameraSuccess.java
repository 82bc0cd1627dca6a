/*
 * Handles the camera permission result for the profile editor activity. On denial it does nothing.
 * On grant it names a fresh cache file, records its path on the activity, and starts the camera
 * aimed at a content URI for that file.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zoho.backstage.accountSettings.edit.ProfileEditActivity;

import java.io.File;

import io.reactivex.functions.Consumer;

/** Camera permission granted: the camera app takes a photo into a cache file (request 123). */
public final class CameraSuccess implements Consumer<Boolean> {
    private final ProfileEditActivity activity;

    // ProfileEditActivity
    public CameraSuccess(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean granted) {
        if (!granted) return;
        File photo = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        // Recorded before the camera starts, so the activity holds the target path when request
        // 123 comes back.
        activity.cameraImagePath = photo.getPath();
        Uri uri = FileProvider.getUriForFile(activity, "com.zoho.backstage.integration.vsmcamp.provider", photo);
        // The file is exposed through the app's FileProvider rather than as a raw path, and the
        // write-grant flag lets the camera app write the photo into it.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(capture, 123);
    }
}
