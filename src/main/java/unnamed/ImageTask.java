/*
 * Prepares a profile photo upload as an RxJava function. Either constructor captures the portal
 * and event ids, taken from the screen or from the sheet, plus the image and its size. apply then
 * reads the image file, Base64-encodes it into a JSON body with width and height, and returns the
 * API's upload Single.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/** Uploads the cropped photo (with its size) as the user's profile photo of the screen's event. */
public final class ImageTask implements Function<Context, Single<JsonObject>> {
    private final String portalId;
    private final String eventId;
    private final Uri image;
    private final int width;
    private final int height;

    // ProfileEditActivity, EditProfileActivity
    public ImageTask(BaseActivity activity, Uri image, int width, int height, int unused1, int unused2) {
        this.portalId = activity.getPortalId();
        this.eventId = activity.getEventId();
        this.image = image;
        this.width = width;
        this.height = height;
    }

    // EditProfileFragment: the photo of the sheet's event
    public ImageTask(Activity activity, Uri image, EditProfileFragment fragment, int width, int height, int unused1, int unused2) {
        this.portalId = fragment.portalId;
        this.eventId = fragment.eventId;
        this.image = image;
        this.width = width;
        this.height = height;
    }

    @Override
    public Single<JsonObject> apply(Context context) throws Exception {
        JsonObject body = new JsonObject();
        // image.getPath() is opened as a local file, so the Uri must point to a file on disk, such
        // as the cache file ImageCompressor writes. NO_WRAP keeps the Base64 text on one line
        // inside the JSON string.
        body.addProperty("image", Base64.encodeToString(Files.readAllBytes(new File(image.getPath()).toPath()), Base64.NO_WRAP));
        body.addProperty("width", width);
        body.addProperty("height", height);
        return NetworkClient.getApi().uploadProfileImage(portalId, eventId, body);
    }
}
