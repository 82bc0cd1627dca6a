/*
 * Lets the viewer rate a talk on a rating bar and add an optional comment of up to 140 characters.
 * The send action requires a rating above zero and starts SendFeedbackTask. When the PEX link is
 * up, that task sends over PEX and the answer comes back later through onPexSuccessHandled or
 * onPexFailureHandled. Otherwise it posts over HTTP and handles the response itself. A five-second
 * finishRunnable posted on the rating bar moves on if no answer cancels it, and openNextScreen
 * chooses between the add-email and thank-you screens.
 */
package com.zoho.showtime.viewer.activity.engage;

import com.zoho.showtime.viewer.R;

import androidx.appcompat.app.ActionBar;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.model.rating.AudienceRatingResponse;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.api.OAuthLoginUtil;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.common.VmToast;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;

import unnamed.PexError;

/**
 * Feedback Screen - user will be given the option to give a feedback rating.
 * <p>
 * Once the user feedback is given, respective rating and comments are sent to
 * <p>
 * server and the next screen is opened.
 */
public class FeedbackActivity extends BaseActivity {

    private static final String TAG = FeedbackActivity.class.getSimpleName();

    /**
     * Read from the "talk_id_intent" extra and passed to both send paths. It stays null when the
     * extra is absent.
     */
    private String talkId;

    private TextView countText;
    private TextView suggestionsEdit, skipButton;
    /**
     * The first RATE_AND_FEEDBACK failure shows a toast and sets this flag. A second failure then
     * behaves like pressing skip.
     */
    private boolean failureShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.feedback_layout);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
                | ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setHomeButtonEnabled(false);

        ViewMoteUtil.cancelNotification();

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_transparent);

        if (getIntent() != null) {
            Intent intent = getIntent();
            talkId = intent.getStringExtra("talk_id_intent");
        }

        skipButton = (TextView) findViewById(R.id.skip_feedback_btn);

        countText = (TextView) findViewById(R.id.feedback_count_text);

        suggestionsEdit = (TextView) findViewById(R.id.feedback_suggestions_edit);
        // commentFilter rejects chunks that contain certain characters. The 140 cap matches the
        // "/140" counter.
        suggestionsEdit.setFilters(new InputFilter[]{commentFilter, new InputFilter.LengthFilter(
                140)});
        suggestionsEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // For example, 12 characters shows "12/140". At 0 the counter turns INVISIBLE, so
                // it keeps its layout space.
                int stringLength = s.length();

                countText.setText(stringLength + "/140");
                countText.setVisibility(stringLength > 0 ? View.VISIBLE
                        : View.INVISIBLE);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        SpannableString content = new SpannableString(getString(R.string.action_skip));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        skipButton.setText(content);
        skipButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.RATING_SKIPPED);
                openNextScreen();

            }
        }); // END CLICK

        ratingBar = (RatingBar) findViewById(R.id.presentation_rating_bar);

        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        // Tints layer index 2 of the rating bar's progress drawable with a fixed color using
        // SRC_ATOP.
        Drawable drawable = stars.getDrawable(2);
        drawable.setColorFilter(-37263, PorterDuff.Mode.SRC_ATOP);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {

                // Skip hides once any rating is given and reappears if the rating returns to 0.
                skipButton.setVisibility(rating > 0 ? View.INVISIBLE : View.VISIBLE);
            }
        }); // END RATING CHANGE LISTENER

        // Runs after 1500 ms; onDestroy removes it if the screen closes first.
        getHandler().postDelayed(analyticsRunnable, 1500);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.feedback_menu, menu);
        menu.findItem(R.id.action_send).getIcon().setAlpha(255);
        return true;
    }

    @Override
    public void onDestroy() {
        dismissProgress();

        VmLog.i(TAG, "removeCallbacks :: zAnalyticsRunnable");
        getHandler().removeCallbacks(analyticsRunnable);
        // finishRunnable was posted on ratingBar, so it must be removed from that same view.
        ratingBar.removeCallbacks(finishRunnable);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_send) {

            if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {

                // The cast truncates the rating. A value of 3.5 becomes 3, and 0.5 becomes 0 and
                // is rejected below.
                int rating = (int) ratingBar.getRating();

                if (rating <= 0) {

                    VmToast.makeText(FeedbackActivity.this, R.string.feedback_please_rate,
                            Toast.LENGTH_SHORT).show();

                    // Returning true consumes the click without reaching super.
                    return true;
                }

                new SendFeedbackTask().execute();
                // RATING_SENT is tracked as soon as the task starts, whatever the outcome.
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.RATING_SENT);

            } else {
                VmToast.makeText(FeedbackActivity.this, R.string.no_connection,
                        Toast.LENGTH_LONG).show();
            }

        } // END CLICK

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPexSuccessHandled(String result, PEXUtility.SuccessResult successResult) {

        switch (successResult) {

            case AUDIENCE_PRESENTER_INFO:
                break;

            case AUDIENCE_QUESTION:
                break;

            case RATE_AND_FEEDBACK:
                // Cancelling the fallback first stops it from also opening the next screen.
                ratingBar.removeCallbacks(finishRunnable);

                AudienceRatingResponse audienceRatingResponse = APIUtility.parseResponseWithGson(result, AudienceRatingResponse.class);

                if (audienceRatingResponse != null) {
                    // The screen moves on only if the server's echoed rating equals the bar's
                    // truncated rating. A parsed response with a null audienceRating would throw
                    // here.
                    if (audienceRatingResponse.audienceRating.rating == (int) ratingBar.getRating()) {
                        dismissProgress();
                        openNextScreen();
                    }
                }

                // The activity finishes whether or not the ratings matched.
                finish();

                break;
        }

    }

    @Override
    public void onPexFailureHandled(PEXUtility.SuccessResult successResult, PexError error) {

        // Every PEX failure cancels the fallback and the progress, whatever the result type.
        ratingBar.removeCallbacks(finishRunnable);

        dismissProgress();

        switch (successResult) {

            case AUDIENCE_PRESENTER_INFO:
                break;

            case RATE_AND_FEEDBACK:

                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.PEX_FAILED);
                if (failureShown) {
                    // The skip click tracks RATING_SKIPPED and opens the next screen.
                    skipButton.performClick();
                } else {
                    VmToast.makeText(FeedbackActivity.this, R.string.feedback_failed,
                            Toast.LENGTH_SHORT).show();
                    failureShown = true;
                }
                break;
        }
    }

    // Opens the add email screen or the thank you screen
    private void openNextScreen() {
        // Only an unregistered talk with no login required asks for name and email. Every other
        // case goes to thank-you.
        if (!ViewMoteUtil.INSTANCE.isRegisteredTalk() && !OAuthLoginUtil.INSTANCE.getLoginRequired()) {
            startActivity(new Intent(FeedbackActivity.this, AddEmailActivity.class));
        } else {
            startActivity(new Intent(FeedbackActivity.this, ThankYouActivity.class));
        }

        // The session is dropped from TalkDetails on every exit through this method.
        TalkDetails.INSTANCE.removeSessionFromList();

        finish();
    }

    @Override
    public void onPexReconnected() {
        VmToast.makeText(getApplicationContext(), R.string.pex_connection_established,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Task for send feedback details to server.
     */
    private class SendFeedbackTask extends AsyncTask<Void, Void, AudienceRatingResponse> {

        @Override
        protected void onPreExecute() {
            showStatusMessage(FeedbackActivity.this, getString(R.string.feedback_progress));

            // Starts the five-second fallback that opens the next screen if no success or failure
            // handler cancels it first.
            ratingBar.postDelayed(finishRunnable, 5000);
        }

        @Override
        protected AudienceRatingResponse doInBackground(Void... params) {

            // The PEX path only fires the request and returns null, and its answer arrives in
            // onPexSuccessHandled. The HTTP path returns the parsed response to onPostExecute.
            if (PEXUtility.getInstance().isConnected()) {

                String comment = suggestionsEdit.getText().toString();
                String authToken = ViewMoteUtil.INSTANCE.getAuthToken();
                int rating = (int) ratingBar.getRating();

                PEXUtility.getInstance().sendFeedbackPEXRequest(authToken, talkId, comment,
                        rating);
                return null;
            } else {

                String comment = suggestionsEdit.getText().toString();
                String authToken = ViewMoteUtil.INSTANCE.getAuthToken();
                int rating = (int) ratingBar.getRating();

                return APIUtility.INSTANCE.sendFeedback(authToken, talkId, comment, rating);
            }

        }

        @Override
        protected void onPostExecute(AudienceRatingResponse result) {

            // On the PEX path the progress stays up for the PEX callbacks or the fallback to
            // clear.
            if (!PEXUtility.getInstance().isConnected()) {
                dismissProgress();
            }

            // A 200 response cancels the fallback and runs it at once. Any other HTTP result
            // dismisses only the progress, and the pending fallback still opens the next screen
            // after five seconds.
            if (result != null && result.getResponseCode() == 200) {
                ratingBar.removeCallbacks(finishRunnable);
                finishRunnable.run();
            }

        }
    }

    private Runnable analyticsRunnable = new Runnable() {

        @Override
        public void run() {

            VmLog.i(TAG, "zAnalyticsRunnable run :: windowHasFocus = " + hasWindowFocus);

            // Analytics start only if the viewer is logged in and the window has focus when the
            // delay expires.
            if (OAuthLoginUtil.INSTANCE.isLoggedIn() && hasWindowFocus) {
                OAuthLoginUtil.INSTANCE.initZAnalytics(FeedbackActivity.this);
            }
        }
    };

    private RatingBar ratingBar;

    private InputFilter commentFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // Each inserted character from start to end is checked. One forbidden character drops
            // the whole chunk, so pasting "50% off" inserts nothing.
            for (; start < end; start++) {
                if (source.charAt(start) == '%' || source.charAt(start) == '&'
                        || source.charAt(start) == '"'
                        || source.charAt(start) == '\n') {

                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Shared by the timeout, the HTTP success path and nothing else. openNextScreen already
     * finishes the activity, so the extra finish() is harmless.
     */
    private Runnable finishRunnable = new Runnable() {

        @Override
        public void run() {
            dismissProgress();
            openNextScreen();
            finish();
        }
    };

    /**
     * The empty body ignores the back key; skip or send must be used.
     */
    @Override
    public void onBackPressed() {
    }
}
