/*
 * Gives the running application's context, and unwraps a context to the Activity it stands for.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** The running application's context, and the activity behind a view's context. */
public final class AppContextHolder {
    public static Context getContext() {
        // Null until a BaseApplication has been constructed, since its constructor is what sets
        // running.
        return BaseApplication.running != null ? BaseApplication.running.getApplicationContext() : null;
    }

    public static Activity getActivity(Context context) {
        // Peels ContextWrapper layers until an Activity or a plain context is reached; a context
        // that wraps no Activity gives null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
