package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Asks for one runtime permission: answers true when it is granted; otherwise the system asks the user and the
 * answer is false (the user repeats the action once granted).
 */
public final class PermissionRequest implements SingleOnSubscribe<Boolean> {
    private final Activity activity;
    private final String permission;
    private final boolean ask;

    // ProfileEditActivity
    public PermissionRequest(Activity activity, String permission, boolean ask) {
        this.activity = activity;
        this.permission = permission;
        this.ask = ask;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        if (!granted && ask) {
            ActivityCompat.requestPermissions(activity, new String[] {permission}, 0);
        }
        emitter.onSuccess(granted);
    }
}
