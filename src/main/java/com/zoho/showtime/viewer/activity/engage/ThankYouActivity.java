/*
 * Shows the closing thank-you screen with the presenter's own message or a generic one, plus a
 * horizontal list of presenters taken from TalkDetails. Leaving the screen clears the stored
 * presenter details in ViewMoteUtil.
 */
package com.zoho.showtime.viewer.activity.engage;

import com.zoho.showtime.viewer.R;

import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.model.AudiencePresenterInfo;
import com.zoho.showtime.viewer.model.Presenter;
import com.zoho.showtime.viewer.model.PresenterSetting;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.view.custom.PresenterRecyclerView;

import java.util.List;


/**
 * Thank you page - User will be shown by this screen on successful completion
 * <p>
 * of join, ask question or feedback details sending.
 */

public class ThankYouActivity extends BaseActivity {

    private PresenterRecyclerView presenterRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView. The bar is then hidden at once.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        getSupportActionBar().hide();

        setContentView(R.layout.thanks_layout);
        ViewMoteUtil.cancelNotification();

        TextView thanksText = (TextView) findViewById(R.id.text_thanks_from_presenter);
        thanksText.setMovementMethod(new ScrollingMovementMethod());

        String msg = ViewMoteUtil.INSTANCE.getPresenterThanks();
        // The message is HTML-decoded twice: the first pass turns escaped markup into markup text,
        // and the second renders it before it goes into the template. An empty message uses the
        // generic text.
        thanksText.setText(msg.length() > 0 ? String.format(getString(R.string.thanks_presenter_text), Html.fromHtml(Html.fromHtml(msg).toString())) : getString(R.string.thanks_text));

        presenterRecyclerView = new PresenterRecyclerView(this);
        AudiencePresenterInfo audiencePresenterInfo = TalkDetails.INSTANCE.audiencePresenterInfo;
        // With no presenter info, the list is left unfilled.
        if (audiencePresenterInfo != null) {
            List<Presenter> presenters = audiencePresenterInfo.presenters;
            List<PresenterSetting> presenterSettings = audiencePresenterInfo.presenterSettings;
            presenterRecyclerView.updateLayoutFlags(false, false);
            presenterRecyclerView.setPresenters(null, presenters, presenterSettings, R.layout.presenter_list_item, PresenterRecyclerView.LayoutOffset.HORIZONTAL_LINEAR);
        }
    }

    public void onCloseClicked(View view) {
        // Routing close through onBackPressed makes it behave exactly like the back key.
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Presenter details are cleared after super.onDestroy, so they are gone once the screen
        // is.
        ViewMoteUtil.INSTANCE.clearPresenterDetails();
    }
}
