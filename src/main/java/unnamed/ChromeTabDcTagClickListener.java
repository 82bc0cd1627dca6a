package unnamed;

import android.view.View;

import com.zoho.accounts.zohoaccounts.ChromeTabActivity;

/** The data-centre tag: ends this flow so that it starts again in the other data centre. */
public class ChromeTabDcTagClickListener implements View.OnClickListener {
    public final ChromeTabActivity activity;

    public ChromeTabDcTagClickListener(ChromeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResultAndRelaunch(LoginErrorCode.user_change_dc);
    }
}
