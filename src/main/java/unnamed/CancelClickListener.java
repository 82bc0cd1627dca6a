package unnamed;

import android.app.Activity;
import android.view.View;

/** A toolbar's navigation button that closes its screen (PrivacyPolicyActivity). */
public final class CancelClickListener implements View.OnClickListener {
    private final Activity activity;

    public CancelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
