/*
 * Holds runtime-permission state in static and singleton fields that any screen can read or
 * change. It keeps one PermissionStatus per permission group, the permission a flow is waiting
 * for, per-permission success and failure callbacks, and a plain record describing one permission
 * request. Nothing here runs a request. Callers set the values and later read them.
 */
package unnamed;

import com.zoho.showtime.viewer.activity.common.BaseActivity;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runtime-permission state shared by the screens: the last result per permission group, the permission a
 * flow currently waits for, and the request records BaseActivity queues.
 */
public final class PermissionStateHolder {

    /**
     * The single shared instance whose status fields the screens share.
     */
    public static final PermissionStateHolder INSTANCE = new PermissionStateHolder();

    /**
     * Null while no flow is waiting. AtomicReference lets threads set and read it without locking.
     */
    public static final AtomicReference<Permission> permissionRequiredState = new AtomicReference<>();

    /**
     * Each status starts as not needed and with no rationale until a check updates it.
     */
    public final PermissionStatus audioPermissionStatus = new PermissionStatus(BaseActivity.PermissionTypes.OPENTOK_PERMISSIONS, false, false);
    public final PermissionStatus micPermissionStatus = new PermissionStatus(BaseActivity.PermissionTypes.OPENTOK_MIC_PERMISSIONS, false, false);
    public final PermissionStatus contactPermissionStatus = new PermissionStatus(BaseActivity.PermissionTypes.CONTACT_PERMISSIONS, false, false);

    /** Clears the contact permission's callbacks before a flow sets its own. */
    public static void initReadContactPermissionRunnables() {
        // Clearing both callbacks keeps an earlier flow's runnables from firing for a new request.
        Permission.READ_CONTACT_PERMISSION.setPermissionSuccessRunnable(null);
        Permission.READ_CONTACT_PERMISSION.setPermissionFailureRunnable(null);
    }

    public enum Permission {
        READ_CONTACT_PERMISSION;

        /**
         * The fields are public as well, so callers can set them directly or through the setters.
         */
        public Runnable permissionSuccessRunnable;
        public Runnable permissionFailureRunnable;

        public void setPermissionSuccessRunnable(Runnable runnable) {
            permissionSuccessRunnable = runnable;
        }

        public void setPermissionFailureRunnable(Runnable runnable) {
            permissionFailureRunnable = runnable;
        }
    }

    /**
     * A plain holder whose fields are filled in by the caller. The two string resources hold the
     * explanation text and the text that points to settings.
     */
    public static class PermissionRequest {
        public BaseActivity.PermissionTypes permissionTypes;
        public Runnable permissionSuccessRunnable;
        public Runnable permissionFailureRunnable;
        public int permissionDescriptionStrRes;
        public int permissionSettingsDescriptionStrRes;
    }
}
