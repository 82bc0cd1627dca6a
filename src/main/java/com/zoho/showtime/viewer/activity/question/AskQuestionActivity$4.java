/*
 * Text watcher that shows the activity's clear button while the watched text is non-empty, and
 * hides it (keeping its space) when the text becomes empty; the before and after callbacks do
 * nothing.
 */
package com.zoho.showtime.viewer.activity.question;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class AskQuestionActivity$4 implements TextWatcher {
    public AskQuestionActivity$4(AskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence q, int start, int before, int count) {
        AskQuestionActivity.getClearButton(this.activity).setVisibility(q.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence q, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable q) {

    }

    public final AskQuestionActivity activity;
}
