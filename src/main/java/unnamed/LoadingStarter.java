/*
 * A Consumer<Disposable>, the type doOnSubscribe takes. When the load is subscribed, it shows the
 * activity's R.id.loader view and ignores the Disposable; LoadingStopper hides the same view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.zoho.backstage.integration.vsmcamp.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** Shows the screen's loader when a load starts (PrivacyPolicyActivity). */
public final class LoadingStarter implements Consumer<Disposable> {
    private final Activity activity;

    public LoadingStarter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Disposable disposable) {
        activity.findViewById(R.id.loader).setVisibility(View.VISIBLE);
    }
}
