package unnamed;

import com.zoho.showtime.viewer.activity.common.BaseActivity;

/**
 * Result of BaseActivity.checkPermissionStatus for one permission type: whether it still has to be
 * granted and whether a rationale should be shown first.
 */
public class PermissionStatus {
    public BaseActivity.PermissionTypes permissionTypes;
    public boolean permissionNeeded;
    public boolean showRationale;

    public PermissionStatus(BaseActivity.PermissionTypes permissionTypes, boolean permissionNeeded, boolean showRationale) {
        this.permissionTypes = permissionTypes;
        this.permissionNeeded = permissionNeeded;
        this.showRationale = showRationale;
    }
}
