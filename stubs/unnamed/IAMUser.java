// Stand-in for the closed accounts sign-in SDK: the signed-in account (the one a run configures).
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public class IAMUser {
    public interface PhotoListener {
        void photoFetched(Bitmap bitmap);

        void photoFetchFailed(String message);
    }

    private final String zuid;
    private final String email;
    private final String displayName;

    IAMUser(String zuid, String email, String displayName) {
        this.zuid = zuid;
        this.email = email;
        this.displayName = displayName;
    }

    public String getZuid() {
        return zuid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLocation() {
        return "us";
    }

    /** The local account has no photo. */
    public void fetchPhoto(Context context, PhotoListener listener) {
        listener.photoFetchFailed("no photo for " + email);
    }

    @Override
    public String toString() {
        return "IAMUser(" + zuid + ", " + email + ")";
    }
}
