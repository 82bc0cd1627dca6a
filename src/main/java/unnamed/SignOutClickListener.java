/*
 * Signs the current account out from a dialog button: the user read from the sign-in SDK goes to
 * the logout helper, whose listener shows an error toast on failure or, on success, closes this
 * activity along with those below it in its task.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** Sign-out dialog's positive button: signs the account out through the sign-in SDK and closes the screen. */
public final class SignOutClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    // AccountSettings
    public SignOutClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        IAMUser user = IAMOAuth2SDK.getInstance(activity).getCurrentUser();
        IamLogoutHelper.logout(activity).logout(user, new IAMOAuth2SDK.LogoutListener() {
            @Override
            public void onLogoutFailed() {
                AppUtils.showToast(com.zoho.backstage.integration.vsmcamp.R.string.something_went_wrong);
            }

            @Override
            public void onLogoutSuccess() {
                activity.finishAffinity();
            }
        });
    }
}
