/*
 * An AppCompatButton whose setTypeface(Typeface) discards its argument and applies ViewMoteUtil's
 * default typeface, except in layout-editor previews.
 */
package com.zoho.showtime.viewer.view.dosis;

import com.zoho.showtime.viewer.R;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import androidx.appcompat.widget.AppCompatButton;

public class TerminaDosisButton extends AppCompatButton {

	public TerminaDosisButton(Context context) {
		super(context);
	}

	@Override
	public void setTypeface(Typeface tf) {
		if (!isInEditMode())
			super.setTypeface(ViewMoteUtil.INSTANCE.getTypeFace(getContext()));
	}

	/**
	 * Uses the theme's buttonStyle attribute as the default style, so inflated buttons keep their
	 * themed button styling.
	 */
	public TerminaDosisButton(Context context, AttributeSet attrs) {
		super(context, attrs, R.attr.buttonStyle);
	}
}
