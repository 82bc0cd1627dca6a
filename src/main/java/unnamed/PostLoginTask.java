package unnamed;

import android.os.AsyncTask;

import com.zoho.showtime.viewer.model.userinfo.UserProfileResponse;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

/**
 * Work after an auth-token login: fetches the user's profile with the saved token and stores the
 * user's id, name and e-mail.
 */
public class PostLoginTask extends AsyncTask<String, Void, Void> {

    @Override
    protected Void doInBackground(String... params) {
        if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
            UserProfileResponse userInfo = APIUtility.INSTANCE.getVmUserInfo(ViewMoteUtil.INSTANCE.getAuthToken());
            if (userInfo != null && userInfo.getResponseCode() == 200) {
                ViewMoteUtil.INSTANCE.saveUserZuid(userInfo.userProfileResult.zuid);
                ViewMoteUtil.INSTANCE.saveVmUserName(userInfo.userProfileResult.fullName);
                ViewMoteUtil.INSTANCE.saveUserEmailId(userInfo.userProfileResult.email);
            }
        }
        return null;
    }
}
