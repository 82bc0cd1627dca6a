package unnamed;

import android.app.Activity;
import android.view.View;

/** Back button of the portal screens: leaves the screen as the system back key does. */
public final class CancelClickListener implements View.OnClickListener {
    private final Activity activity;

    // PanelistActivity
    public CancelClickListener(Activity activity) {
        this.activity = activity;
    }

    // PanelistActivity
    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
