package unnamed;

import android.app.Activity;
import android.view.View;

/** Toolbar navigation click: leaves the screen as Back does. */
public final class CancelClickListener implements View.OnClickListener {
    private final Activity activity;

    // AccountSettings
    public CancelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
