/*
 * A material TextInputEditText that replaces any typeface setTypeface(Typeface) receives with
 * ViewMoteUtil's default face.
 */
package com.zoho.showtime.viewer.view.dosis;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

public class TerminaDosisTextInputEditText extends TextInputEditText {

    public TerminaDosisTextInputEditText(Context context) {
        super(context);
    }

    @Override
    public void setTypeface(Typeface tf) {
        // Skipped in layout-editor previews, where the passed typeface is discarded.
        if (!isInEditMode())
            super.setTypeface(ViewMoteUtil.INSTANCE.getTypeFace(getContext()));
    }

    public TerminaDosisTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lets callers pick the default style attribute, while the two-argument constructor leaves
     * that choice to the superclass.
     */
    public TerminaDosisTextInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
