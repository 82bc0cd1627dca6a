package unnamed;

import android.app.Activity;
import android.view.View;

import com.zoho.backstage.integration.vsmcamp.R;

import io.reactivex.functions.Action;

/** Hides the screen's loader when a load ends, however it ends (PrivacyPolicyActivity). */
public final class LoadingStopper implements Action {
    private final Activity activity;

    public LoadingStopper(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.loader).setVisibility(View.GONE);
    }
}
