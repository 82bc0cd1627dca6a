/*
 * Screen where a viewer writes a question of up to 250 characters and, when the name field is
 * shown, a display name. onCreate finds the views, attaches input filters and text watchers,
 * prefills the name and the draft question passed in the intent, and sets up the microphone access
 * controller. The ask menu action checks the question, the PEX connection and the name, then
 * either sends the name through SendQuestionTask and waits for sendListener, or returns directly.
 * The result goes back to the caller as the "askQuestionIntent" extra, the same key used to
 * receive the draft; back press instead stores the draft in QuestionsFragment and finishes without
 * a result.
 */
package com.zoho.showtime.viewer.activity.question;

import android.text.TextWatcher;
import android.text.Editable;
import com.zoho.showtime.viewer.R;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.model.AudienceInfo;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.OAuthLoginUtil;
import com.zoho.showtime.viewer.util.common.ExtensionUtils;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmToast;

import unnamed.MicAccessController;
import unnamed.MicAccessModalView;
import unnamed.MicAccessNormalView;
import unnamed.SendQuestionTask;

public class AskQuestionActivity extends BaseActivity {

    static {
        AskQuestionActivity.class.getSimpleName();
    }

    /**
     * Shows "length/250" under the question editor.
     */
    public TextView countText;
    /**
     * Counter of remaining characters inside the action bar; it is null until onCreateOptionsMenu
     * runs, so the question watcher checks it before use.
     */
    public TextView actionCountText;
    public TextView displayNameEdit;
    public TextView questionEdit;
    public View clearButton;
    public View separatorView;
    /**
     * Shared by the normal and modal microphone views; it is created in onCreate and stopped and
     * released by destroyOpenTokViewModel.
     */
    public MicAccessController micAccessController;
    /**
     * Emptying the name also fires the name watcher, which then hides this clear button.
     */
    public View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            displayNameEdit.setText("");
        }
    };
    /**
     * Checks each inserted chunk with validateUserName; an invalid chunk shows a toast and is
     * dropped by returning an empty string, while returning null keeps the input. Deletions pass
     * because their source is empty, and the length limit comes from the separate
     * LengthFilter(40).
     */
    public InputFilter nameLengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            final String text = source.toString();
            if (null != text && text.length() > 0) {
                if (!ViewMoteUtil.INSTANCE.validateUserName(text)) {
                    VmToast.makeActionBarText(AskQuestionActivity.this, AskQuestionActivity.this.getString(R.string.join_by_user_name_invalid), Toast.LENGTH_SHORT).show();
                    return "";
                }
            }
            return null;
        }
    };

    // Accessors used by the text watchers.
    public static TextView getCountTextView(AskQuestionActivity activity) {
        return activity.countText;
    }

    public static TextView getActionCountView(AskQuestionActivity activity) {
        return activity.actionCountText;
    }

    public static TextView getDisplayNameEdit(AskQuestionActivity activity) {
        return activity.displayNameEdit;
    }

    public static View getClearButton(AskQuestionActivity activity) {
        return activity.clearButton;
    }

    /**
     * Static entry to returnQuestionResult for code that holds only an activity reference.
     */
    public static void returnResult(AskQuestionActivity activity) {
        activity.returnQuestionResult();
    }

    @Override
    public void onPexReconnected() {

        super.onPexReconnected();
        VmToast.makeActionBarText(this, R.string.pex_connection_established, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Keeps the draft in QuestionsFragment.sentQuestionText so it outlives this screen;
        // finishing here sets no result.
        if (questionEdit != null) {
            QuestionsFragment.sentQuestionText = questionEdit.getText().toString();
        }
        this.finish();
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);

        setContentView(R.layout.ask_question);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setActionBarTitle(R.string.ask_question_screen);

        displayNameEdit = findViewById(R.id.display_name_edit);
        separatorView = findViewById(R.id.sec_separator);

        clearButton = findViewById(R.id.clear_button);
        clearButton.setOnClickListener(clearClickListener);
        // The name validator comes before the 40-character cap in the filter chain.
        displayNameEdit.setFilters(new InputFilter[]{nameLengthFilter, new InputFilter.LengthFilter(40)});
        displayNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence q, int start, int before, int count) {
                AskQuestionActivity.getClearButton(AskQuestionActivity.this).setVisibility(q.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence q, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable q) {

            }
        });

        final String userName = ViewMoteUtil.INSTANCE.getVmUserName();
        final String qaUserName = ViewMoteUtil.INSTANCE.getVmUserNameWithPresenter();

        // The name field and its separator are hidden for registered talks, when the saved user
        // name matches the presenter Q&A name, or when login is required and the user is logged
        // in. Otherwise the field is prefilled with the saved name, or with the Q&A name if the
        // saved name is empty.
        if (ViewMoteUtil.INSTANCE.isRegisteredTalk() ||
                (userName.length() > 0 && userName.equals(qaUserName)) ||
                (OAuthLoginUtil.INSTANCE.getLoginRequired() && OAuthLoginUtil.INSTANCE.isLoggedIn())) {
            displayNameEdit.setVisibility(View.GONE);
            separatorView.setVisibility(View.GONE);
        } else {
            if (userName.length() > 0) displayNameEdit.setText(userName);
            else if (qaUserName.length() > 0) displayNameEdit.setText(qaUserName);
        }
        // Sets the initial button state, because the watcher fires only when the text changes, and
        // nothing changes when no name was prefilled.
        clearButton.setVisibility(displayNameEdit.length() > 0 ? View.VISIBLE : View.INVISIBLE);

        questionEdit = findViewById(R.id.ask_question_edit);
        // Emoji are filtered out and the length is capped at 250, the same limit the counters use.
        questionEdit.setFilters(new InputFilter[]{ExtensionUtils.emojiFilter, new InputFilter.LengthFilter(250)});
        questionEdit.setFocusableInTouchMode(true);
        questionEdit.requestFocus();

        countText = findViewById(R.id.ask_ques_count_text);
        // A draft that the caller passed under "askQuestionIntent" is appended to the editor; a
        // missing extra counts as empty.
        String questionText = getIntent().getStringExtra("askQuestionIntent");
        if (null == questionText) questionText = "";
        questionEdit.append(questionText);
        // Set by hand because the question watcher is attached only after the draft is appended;
        // for example, a 12-character draft shows "12/250".
        countText.setText(String.valueOf(questionText.length()) + "/" + 250);

        // Example: 245 characters give "245/250" and 5 remaining in the hint colour; at 250 the
        // remaining 0 turns red. The action-bar count is skipped until the menu exists.
        questionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int textLength;
                int res;

                textLength = s.length();
                AskQuestionActivity.getCountTextView(AskQuestionActivity.this).setText(String.valueOf(textLength) + "/" + 250);

                if (AskQuestionActivity.getActionCountView(AskQuestionActivity.this) != null) {
                    res = 250 - textLength;
                    if (res == 0) {
                        AskQuestionActivity.getActionCountView(AskQuestionActivity.this).setTextColor(AskQuestionActivity.this.getResources().getColor(R.color.red));
                    } else {
                        AskQuestionActivity.getActionCountView(AskQuestionActivity.this).setTextColor(AskQuestionActivity.this.getResources().getColor(R.color.vm_hint));
                    }
                    AskQuestionActivity.getActionCountView(AskQuestionActivity.this).setText(String.valueOf(res));

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Releases any existing controller before a new one is built and bound to both the normal
        // and modal views.
        destroyOpenTokViewModel();
        micAccessController = new MicAccessController(this);
        MicAccessNormalView normalView = MicAccessNormalView.bind(findViewById(R.id.mic_access_layout_view_normal));
        normalView.setResumeEnabled(resumeEnabled);
        normalView.setController(micAccessController);

        MicAccessModalView modalView = MicAccessModalView.bind(findViewById(R.id.mic_access_layout_modal_view));
        modalView.setResumeEnabled(resumeEnabled);
        modalView.setController(micAccessController);

        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(modalView.titleText, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(normalView.titleText, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(modalView.actionText, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(modalView.messageText, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(normalView.actionText, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(normalView.messageText, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }

    @Override
    public void destroyOpenTokViewModel() {

        // Stop comes before release, and the field is cleared, so a second call does nothing.
        if (micAccessController != null) {
            micAccessController.stop();
            micAccessController.release();
            micAccessController = null;
        }

    }

    /**
     * Runs when SendQuestionTask finishes. An AudienceInfo with response code 200 returns the
     * question to the caller; anything else, including null, shows an error toast and keeps the
     * screen open for another try.
     */
    public SendQuestionTask.SendQuestionListener sendListener = new SendQuestionTask.SendQuestionListener() {

        @Override
        public void onResult(Object response) {
            dismissProgress();

            if (response != null && response instanceof AudienceInfo) {
                AudienceInfo audienceInfo = (AudienceInfo) response;
                if (audienceInfo.responseCode == 200) {
                    returnQuestionResult();
                } else {
                    VmToast.makeActionBarText(AskQuestionActivity.this, R.string.pex_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                VmToast.makeActionBarText(AskQuestionActivity.this, R.string.pex_error, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.question_menu, menu);

        setMenuIconsAlpha(menu);

        // The count view lives in the menu's action view, so it exists only after the menu is
        // inflated.
        MenuItem countActionItem = menu.findItem(R.id.action_count);
        View countActionView = countActionItem.getActionView();
        actionCountText = countActionView.findViewById(R.id.count_action_text);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Checks run in order: a non-empty trimmed question, a connected PEX link, then the name.
        if (item.getItemId() == R.id.action_ask) {
            boolean finishActivity = false;
            String question;
            String userName;
            if ((question = questionEdit.getText().toString().trim()).length() > 0) {
                if (PEXUtility.getInstance().isConnected()) {
                    // userName is assigned as the left operand of &&, so it always holds a value
                    // for the branches that follow, even when the name is empty.
                    if ((userName = displayNameEdit.getText().toString().trim()).length() > 0 && !ViewMoteUtil.INSTANCE.validateUserName(userName)) {
                        VmToast.makeActionBarText(AskQuestionActivity.this, R.string.join_by_user_name_invalid, Toast.LENGTH_SHORT).show();
                    } else if (userName.length() > 0 && userName.startsWith("_")) {
                        VmToast.makeActionBarText(AskQuestionActivity.this, R.string.join_by_user_name_start_error, Toast.LENGTH_SHORT).show();
                    } else {
                        String qaUserName = ViewMoteUtil.INSTANCE.getVmUserNameWithPresenter();
                        // A name that is non-empty and differs from the presenter Q&A name is sent
                        // first, and the question is returned from sendListener on success. An
                        // empty name, or one equal to the Q&A name, returns the question at once;
                        // for example, a hidden, empty name field leads straight to
                        // returnQuestionResult.
                        if (userName.length() > 0 && (qaUserName.length() == 0 || !qaUserName.equals(userName))) {
                            if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                                showStatusResource(AskQuestionActivity.this, R.string.send_question_progress);
                                SendQuestionTask task = new SendQuestionTask(userName, null);
                                task.setSendListener(sendListener);
                                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                VmToast.makeActionBarText(AskQuestionActivity.this, R.string.no_connection_reconnects, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            finishActivity = true;
                        }
                    }
                    if (finishActivity) {
                        returnQuestionResult();
                    }
                } else if (ViewMoteUtil.INSTANCE.isNetworkConnected() && !PEXUtility.getInstance().isConnected()) {
                    // PEX is down while the network is up, so the disconnect is reported as
                    // temporary; the else branch covers the case with no network.
                    VmToast.makeActionBarText(AskQuestionActivity.this, R.string.pex_disconnected_temporaily, Toast.LENGTH_SHORT).show();
                } else {
                    VmToast.makeActionBarText(AskQuestionActivity.this, R.string.no_connection_reconnects, Toast.LENGTH_SHORT).show();
                }
            } else {
                VmToast.makeActionBarText(AskQuestionActivity.this, R.string.type_question, Toast.LENGTH_SHORT).show();
            }
        }
        // Every item, including the ask action and the up button, is also passed to the base
        // class.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the untrimmed question text with RESULT_OK, under the same key the draft arrived
     * with. In landscape, the soft keyboard is hidden and fullscreen is restored after finish is
     * called.
     */
    public final void returnQuestionResult() {
        Intent data = new Intent();
        data.putExtra("askQuestionIntent", questionEdit.getText().toString());
        setResult(RESULT_OK, data);
        finish();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(questionEdit.getWindowToken(), 0);
            setFullscreen(true);
        }
    }

}
