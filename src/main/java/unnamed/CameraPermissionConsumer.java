/*
 * Reacts to the camera permission result for the profile sheet. On denial nothing happens. On
 * grant it names a new cache file, stores its path in the fragment, and starts the camera from the
 * fragment so request 123's result returns there.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

import io.reactivex.functions.Consumer;

/** Camera permission granted (profile sheet): the camera app takes a photo into a cache file (request 123 of the sheet). */
public final class CameraPermissionConsumer implements Consumer<Boolean> {
    private final Activity activity;
    private final EditProfileFragment fragment;

    // EditProfileFragment
    public CameraPermissionConsumer(Activity activity, EditProfileFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean granted) {
        if (!granted) return;
        // The current-time suffix gives each capture its own file name in the cache directory.
        File photo = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        // Set before launching, so the path is already in place when the capture's result arrives.
        fragment.setCameraImagePath(photo.getPath());
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(activity, "com.zoho.backstage.integration.vsmcamp.provider", photo)), 123);
    }
}
