package unnamed;

import android.view.View;

import com.zoho.accounts.zohoaccounts.ChromeTabActivity;

/** The feedback tag: ends this flow with the user_feedback outcome. */
public class ChromeTabFbTagClickListener implements View.OnClickListener {
    public final ChromeTabActivity activity;

    public ChromeTabFbTagClickListener(ChromeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResultAndRelaunch(LoginErrorCode.user_feedback);
    }
}
