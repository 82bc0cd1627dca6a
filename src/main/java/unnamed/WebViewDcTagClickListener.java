package unnamed;

import android.view.View;

import com.zoho.accounts.zohoaccounts.WebViewActivity;

/** The data-centre tag: ends this flow so that it starts again in the other data centre. */
public class WebViewDcTagClickListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public WebViewDcTagClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResultAndFinish(LoginErrorCode.user_change_dc);
    }
}
