/*
 * Text watcher that keeps the question's character counters in step with the text, against a fixed
 * limit of 250. On each change it writes "length/250" to the activity's count text and, when the
 * action-bar counter exists, shows the number of characters remaining there.
 */
package com.zoho.showtime.viewer.activity.question;

import com.zoho.showtime.viewer.R;

import android.text.Editable;
import android.text.TextWatcher;


public class AskQuestionActivity$1 implements TextWatcher {
    public AskQuestionActivity$1(AskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int textLength;
        int res;

        textLength = s.length();
        AskQuestionActivity.getCountTextView(this.activity).setText(String.valueOf(textLength) + "/" + 250);

        if (AskQuestionActivity.getActionCountView(this.activity) != null) {
            // Remaining characters: for example, 245 typed gives 5 in the hint colour and 250
            // typed gives 0 in red. The action-bar view is null until the options menu is created,
            // hence the check.
            res = 250 - textLength;
            if (res == 0) {
                AskQuestionActivity.getActionCountView(this.activity).setTextColor(this.activity.getResources().getColor(R.color.red));
            } else {
                AskQuestionActivity.getActionCountView(this.activity).setTextColor(this.activity.getResources().getColor(R.color.vm_hint));
            }
            AskQuestionActivity.getActionCountView(this.activity).setText(String.valueOf(res));

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public final AskQuestionActivity activity;
}
