package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.util.Pair;

/** Starts a screen from another; a portal screen starts it for its own event (BaseActivity.launchActivity). */
public final class ActivityLauncher {
    public static final class Companion {
        // AccountSettings (defaults: flags 30 leave sharedViews, bundle, requestCode and finish unset)
        public static void start(Activity activity, Class<? extends Activity> activityClass, Pair<View, String>[] sharedViews,
                                 Bundle bundle, Integer requestCode, boolean finish, int defaults, Object unused) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).launchActivity(activityClass, sharedViews, bundle, requestCode);
            } else {
                Intent intent = new Intent(activity, activityClass);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                if (requestCode != null) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivity(intent);
                }
            }
            if (finish) {
                activity.finish();
            }
        }
    }
}
