/*
 * Collects the viewer's display name and email after feedback and stores any changes before moving
 * on to the thank-you screen. The fields start with the stored values, or with the
 * presenter-linked values when the stored ones are empty. The send action checks which fields are
 * filled and validates them. Each validator saves a value that differs from the presenter-linked
 * one and sets the shared "details changed" flag in ViewMoteUtil. If that flag is set, a
 * SendQuestionTask submits the enabled fields and its listener decides when to open
 * ThankYouActivity. Skip opens ThankYouActivity directly, and the back key does nothing.
 */
package com.zoho.showtime.viewer.activity.engage;

import com.zoho.showtime.viewer.R;

import androidx.appcompat.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmToast;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;

import unnamed.SendQuestionTask;

public class AddEmailActivity extends BaseActivity {
    private TextView userNameText, emailText, helloText, skipButton;
    /**
     * Set by the send listener on the first result that arrives while the changed flag is still
     * up. The next result then opens the thank-you screen instead of showing the error again.
     */
    private boolean detailsSubmitted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_email_layout);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
                | ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setHomeButtonEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_transparent);

        userNameText = (TextView) findViewById(R.id.text_user_name_add_email_layout);
        // userNameFilter rejects each inserted chunk that fails name validation. LengthFilter then
        // caps the name at 40 characters.
        userNameText
                .setFilters(new InputFilter[]{userNameFilter, new InputFilter.LengthFilter(
                        40)});

        emailText = (TextView) findViewById(R.id.text_user_email_add_email_layout);

        final String vmName = ViewMoteUtil.INSTANCE.getVmUserName();
        final String vmEmail = ViewMoteUtil.INSTANCE.getUserEmailId();
        String vmPresenterUserName = ViewMoteUtil.INSTANCE.getVmUserNameWithPresenter();
        String vmPresenterEmailId = ViewMoteUtil.INSTANCE.getUserEmailWithPresenter();

        // A stored value wins only when it is non-empty. For example, a stored name of length 0
        // shows the presenter-linked name instead. Both stored values must be non-null for
        // length() to work.
        userNameText.setText(vmName.length() > 0 ? vmName : vmPresenterUserName);
        emailText.setText(vmEmail.length() > 0 ? vmEmail : vmPresenterEmailId);
        userNameText.setFocusableInTouchMode(true);
        userNameText.requestFocus();

        helloText = (TextView) findViewById(R.id.say_hello_to_presenter_text);
        String presenterName = ViewMoteUtil.INSTANCE.getPresenterName();
        // When the presenter name is null or empty, the layout's default greeting stays.
        if (presenterName != null && presenterName.length() > 0) {
            helloText.setText(String.format(
                    getString(R.string.add_email_hello_to_presenter_name),
                    presenterName));
        }

        skipButton = (TextView) findViewById(R.id.skip_feedback_btn);
        SpannableString content = new SpannableString(getString(R.string.action_skip));
        // Flag 0 is passed with the span range 0..length, so the whole label is underlined.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        skipButton.setText(content);
        skipButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Skip saves and validates nothing. finish() removes this screen so it does not
                // come back later.
                Intent intent = new Intent(AddEmailActivity.this, ThankYouActivity.class);
                startActivity(intent);

                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.feedback_menu, menu);
        // Alpha 255 forces the send icon fully opaque.
        menu.findItem(R.id.action_send).getIcon().setAlpha(255);
        return true;
    }

    @Override
    public void onDestroy() {
        dismissProgress();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_send) {
            // Nothing is validated offline; the viewer only gets the no-connection toast.
            if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {

                boolean statusValid = true;

                String uName = userNameText.getText().toString().trim();
                String uEmail = emailText.getText().toString().trim();

                // Validation before applying changes
                if (uName.length() > 0 && uEmail.length() == 0 && userNameText.isEnabled()) {
                    statusValid = validateAndSaveUserName();
                } else if (uName.length() == 0 && uEmail.length() > 0 && emailText.isEnabled()) {
                    statusValid = validateAndSaveEmail();
                } else if (uName.length() == 0 && uEmail.length() == 0) {
                    VmToast.makeAddEmailText(AddEmailActivity.this, R.string.join_by_user_name_email_empty,
                            Toast.LENGTH_SHORT, emailText, Gravity.CENTER).show();
                    statusValid = false;
                } else if (uName.length() == 0) {
                    VmToast.makeAddEmailText(AddEmailActivity.this, R.string.join_by_user_name_empty
                            , Toast.LENGTH_SHORT, emailText, Gravity.CENTER).show();
                    statusValid = false;
                } else if (uEmail.length() == 0) {
                    VmToast.makeAddEmailText(AddEmailActivity.this, R.string.join_by_user_email_empty
                            , Toast.LENGTH_SHORT, emailText, Gravity.CENTER).show();
                    statusValid = false;
                } else if (!validateAndSaveUserName() || !validateAndSaveEmail()) {
                    statusValid = false;
                } // END VALIDATION

                if (statusValid) {// saved

                    // The flag is raised only by the validators when a value differs from the
                    // presenter-linked one. With no change, the screen moves straight to thank-you
                    // without a network call.
                    if (ViewMoteUtil.INSTANCE.isAnnonUserDetailsChanged()) {

                        String user_name = userNameText.getText().toString().trim();
                        String user_email = emailText.getText().toString().trim();

                        // A disabled field is sent as null. If neither field is enabled, no task
                        // starts and the screen stays open.
                        if (userNameText.isEnabled() && emailText.isEnabled()) {
                            SendQuestionTask sendQuestionTask = new SendQuestionTask(
                                    user_name, user_email);
                            sendQuestionTask.setSendListener(sendListener);
                            sendQuestionTask.execute();
                            // The progress shown here is dismissed by the listener or by
                            // onDestroy.
                            showStatusMessage(this, getString(R.string.add_email_progress));
                        } else if (userNameText.isEnabled()) {
                            SendQuestionTask sendQuestionTask = new SendQuestionTask(
                                    user_name, null);
                            sendQuestionTask.setSendListener(sendListener);
                            sendQuestionTask.execute();
                            showStatusMessage(this, getString(R.string.add_email_progress));
                        } else if (emailText.isEnabled()) {
                            SendQuestionTask sendQuestionTask = new SendQuestionTask(
                                    null, user_email);
                            sendQuestionTask.setSendListener(sendListener);
                            sendQuestionTask.execute();
                            showStatusMessage(this, getString(R.string.add_email_progress));
                        }

                    } else {
                        Intent intent = new Intent(AddEmailActivity.this, ThankYouActivity.class);
                        startActivity(intent);
                        finish();
                    }

                } // END VALIDATION - FINAL

            } else {
                VmToast.makeText(AddEmailActivity.this, R.string.no_connection,
                        Toast.LENGTH_LONG).show();
            }

        }// END CLICK

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a toast anchored on the email field when validation fails. On success it saves and
     * records analytics only when the value differs from the presenter-linked email. It returns
     * true even when nothing was saved.
     */
    private boolean validateAndSaveEmail() {

        String newEmailId = emailText.getText().toString().trim();

        if (!ViewMoteUtil.INSTANCE.validateEmail(newEmailId)) {
            VmToast.makeAddEmailText(this, R.string.join_by_user_email_invalid, Toast.LENGTH_SHORT
                    , emailText, Gravity.CENTER).show();
            return false;
        } else {
            String presenterEmailId = ViewMoteUtil.INSTANCE.getUserEmailWithPresenter();

            // The presenter-linked email must be non-null for equals() to work.
            if (!presenterEmailId.equals(newEmailId)) {
                ViewMoteUtil.INSTANCE.saveUserEmailId(newEmailId);
                ViewMoteUtil.INSTANCE.annonUserDetailsChanged(true);
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.EMAIL_ID_GIVEN);

                JAnalyticsUtility.INSTANCE.registerUserEmail();
            }

            return true;
        }

    }

    /**
     * Runs the same validation the input filter uses, then rejects a name with a leading
     * underscore, such as "_bob". Its toasts are also anchored on the email field.
     */
    private boolean validateAndSaveUserName() {

        String newUserName = userNameText.getText().toString().trim();
        if (!ViewMoteUtil.INSTANCE.validateUserName(newUserName)) {
            VmToast.makeAddEmailText(this, R.string.join_by_user_name_invalid, Toast.LENGTH_SHORT
                    , emailText, Gravity.CENTER).show();
            return false;
        } else if (newUserName.startsWith("_")) {
            VmToast.makeAddEmailText(this, R.string.join_by_user_name_start_error,
                    Toast.LENGTH_SHORT
                    , emailText, Gravity.CENTER).show();
            return false;
        } else {
            String prevPresenterName = ViewMoteUtil.INSTANCE.getVmUserNameWithPresenter();

            // The comparison is against the presenter-linked name, not the name shown when the
            // screen opened.
            if (!prevPresenterName.equals(newUserName)) {
                ViewMoteUtil.INSTANCE.saveVmUserName(newUserName);
                ViewMoteUtil.INSTANCE.annonUserDetailsChanged(true);
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.DISPLAY_NAME_GIVEN);

                JAnalyticsUtility.INSTANCE.registerUserName();
            }

            return true;
        }

    }

    /**
     * Listener for the result of sending the user name and email to the server.
     */

    private SendQuestionTask.SendQuestionListener sendListener = new SendQuestionTask.SendQuestionListener() {

        @Override
        public void onResult(Object result) {
            // The result object is never inspected; only the shared changed flag and
            // detailsSubmitted steer the outcome.
            dismissProgress();

            if (ViewMoteUtil.INSTANCE.isAnnonUserDetailsChanged()) {
                // On the first result with the flag still set, the viewer stays here with an error
                // toast and can send again. The second such result moves on.
                if (detailsSubmitted) {
                    Intent intent = new Intent(AddEmailActivity.this, ThankYouActivity.class);
                    startActivity(intent);

                    finish();
                } else {
                    detailsSubmitted = true;
                    VmToast.makeAddEmailText(AddEmailActivity.this, R.string.pex_error,
                            Toast.LENGTH_SHORT, emailText, Gravity.CENTER)
                            .show();
                }
            } else {
                Intent intent = new Intent(AddEmailActivity.this, ThankYouActivity.class);
                startActivity(intent);
                finish();
            }
        }
    };

    /**
     * The empty body ignores the back key, so skip and send are the only ways out.
     */
    @Override
    public void onBackPressed() {

    }

    private InputFilter userNameFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String allowedChars = source.toString();
            if (!allowedChars.isEmpty() && allowedChars.length() > 0 && !ViewMoteUtil.INSTANCE.validateUserName(allowedChars)) {
                VmToast.makeAddEmailText(AddEmailActivity.this, getString(R.string.join_by_user_name_invalid),
                        Toast.LENGTH_SHORT, emailText,
                        Gravity.CENTER).show();
                return "";
            }
            return null;
        }
    };


}
