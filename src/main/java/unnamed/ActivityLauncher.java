package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.util.Pair;

/** Starts a portal screen from another; the event and portal the caller shows go along as extras. */
public final class ActivityLauncher {
    public static final class Companion {
        // AccountSettings (defaults: flags 30 leave sharedViews, bundle, requestCode and finish unset)
        public static void start(Activity activity, Class<? extends Activity> activityClass, Pair<View, String>[] sharedViews,
                                 Bundle bundle, Integer requestCode, boolean finish, int defaults, Object unused) {
            Intent intent = new Intent(activity, activityClass);
            if (activity instanceof BaseActivity) {
                intent.putExtra("eventId", ((BaseActivity) activity).getEventId());
                intent.putExtra("portalId", ((BaseActivity) activity).getPortalId());
            }
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (requestCode != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
            if (finish) {
                activity.finish();
            }
        }
    }
}
