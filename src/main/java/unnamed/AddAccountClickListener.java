/*
 * Starts the sign-in flow when the add-account button is tapped. When a token is fetched, it
 * reloads the ManageActivity's account list so the new account appears.
 */
package unnamed;

import android.view.View;

import com.zoho.accounts.zohoaccounts.ManageActivity;

/** The add-account button: runs a sign-in, then reloads the account list. */
public class AddAccountClickListener implements View.OnClickListener {
    public final ManageActivity activity;

    public AddAccountClickListener(ManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IAMOAuth2SDK.getInstance(activity).presentLoginScreen(new TokenFetchListener() {
            @Override
            public void onTokenFetchComplete(IAMToken token) {
                ManageActivity.refreshAccounts(activity);
            }

            // Failure and the initiated signal are ignored, so a failed or cancelled sign-in
            // leaves the list unchanged.
            @Override
            public void onTokenFetchFailed(LoginErrorCode errorCode) {
            }

            @Override
            public void onTokenFetchInitiated() {
            }
        }, null);
    }
}
