package unnamed;

import android.os.AsyncTask;

import com.zoho.showtime.viewer.util.api.OAuthLoginUtil;
import com.zoho.showtime.viewer.util.common.ViewMoteApplication;

/**
 * Checks the sign-in state off the main thread: a signed-in account whose token the server no longer
 * accepts is logged out.
 */
public class LoginStateTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... params) {
        if (OAuthLoginUtil.INSTANCE.isOAuthRequiresLogout()) {
            OAuthLoginUtil.INSTANCE.logout(ViewMoteApplication.getContext());
        }
        return null;
    }
}
