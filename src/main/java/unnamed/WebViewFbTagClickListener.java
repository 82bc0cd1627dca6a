package unnamed;

import android.view.View;

import com.zoho.accounts.zohoaccounts.WebViewActivity;

/** The feedback tag: ends this flow with the user_feedback outcome. */
public class WebViewFbTagClickListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public WebViewFbTagClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResultAndFinish(LoginErrorCode.user_feedback);
    }
}
