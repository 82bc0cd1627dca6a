/*
 * A material TextInputLayout whose setTypeface(Typeface) substitutes ViewMoteUtil's default
 * typeface outside layout-editor previews, and whose reapplyTypeface pushes that face through
 * again on demand.
 */
package com.zoho.showtime.viewer.view.dosis;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import com.zoho.showtime.viewer.R;

public class TerminaDosisTextInputLayout extends TextInputLayout {

    public TerminaDosisTextInputLayout(Context context) {
        super(context);
    }

    @Override
    public void setTypeface(Typeface tf) {
        if (!isInEditMode())
            super.setTypeface(ViewMoteUtil.INSTANCE.getTypeFace(getContext()));
    }

    /**
     * Re-applies the typeface.
     */
    public void reapplyTypeface() {
        // The override above ignores this argument, so the call fetches the ViewMoteUtil face anew
        // and hands it to the superclass.
        setTypeface(getTypeface());
    }

    public TerminaDosisTextInputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Inflated layouts default to the theme's textInputStyle attribute.
     */
    public TerminaDosisTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.textInputStyle);
    }
}
