/*
 * Decodes a picked image on RxJava's io scheduler, shrinks it so its longer side is at most 1024
 * pixels, and writes it as an 80-quality JPEG into the app's cache folder, emitting the new file's
 * Uri. getOutputDir returns that same folder through the app-wide context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** Re-encodes a picked image as a JPEG in the cache folder, at most 1024 pixels a side. */
public final class ImageCompressor {
    // ProfileEditActivity
    public static Single<Uri> compress(Context context, Uri image) {
        return Single.fromCallable(() -> {
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(image)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            // The scale is capped at 1, so small images are never enlarged: a 4000×3000 photo gets
            // 1024/4000 = 0.256 and becomes 1024×768, while an 800×600 one keeps scale 1.
            float scale = Math.min(1f, 1024f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            // Math.max(1, …) keeps each side at least one pixel, since a very thin image could
            // round down to zero.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // The millisecond timestamp gives a new file name on each call made in a different
            // millisecond.
            File file = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return Uri.fromFile(file);
        }).subscribeOn(Schedulers.io());
    }

    // EditProfileFragment: the folder the compressed images are written to
    public static File getOutputDir() {
        return AppContextHolder.getContext().getCacheDir();
    }
}
