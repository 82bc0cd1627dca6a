/*
 * Handles the choice of an account in the chooser. It returns that account's zuid to the caller
 * under the extra "ZUID" with RESULT_OK, then closes the chooser.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.zoho.accounts.zohoaccounts.ManageActivity;

/** A tapped account row: the chooser returns that account's zuid. */
public class AccountActionListener {
    public final ManageActivity activity;
    public final String currentZuId;
    public final IAMOAuth2SDK iam;

    public AccountActionListener(ManageActivity activity, String currentZuId, IAMOAuth2SDK iam) {
        this.activity = activity;
        this.currentZuId = currentZuId;
        this.iam = iam;
    }

    /**
     * setResult has to run before finish, or the caller's onActivityResult would not receive the
     * chosen zuid.
     */
    public void onAccountSelected(IAMUser account) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("ZUID", account.getZuid()));
        activity.finish();
    }
}
