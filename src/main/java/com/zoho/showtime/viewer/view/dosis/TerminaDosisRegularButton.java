/*
 * An AppCompatButton that discards any typeface given to setTypeface(Typeface) and applies
 * ViewMoteUtil's regular face, except in layout-editor previews.
 */
package com.zoho.showtime.viewer.view.dosis;

import com.zoho.showtime.viewer.R;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import androidx.appcompat.widget.AppCompatButton;

public class TerminaDosisRegularButton extends AppCompatButton {

	public TerminaDosisRegularButton(Context context) {
		super(context);
	}

	@Override
	public void setTypeface(Typeface tf) {
		if (!isInEditMode())
			super.setTypeface(ViewMoteUtil.INSTANCE.getRegularTypeFace(getContext()));
	}

	/**
	 * The theme's buttonStyle attribute is the default style, which keeps the themed button look
	 * when the button is inflated.
	 */
	public TerminaDosisRegularButton(Context context, AttributeSet attrs) {
		super(context, attrs, R.attr.buttonStyle);
	}
}
