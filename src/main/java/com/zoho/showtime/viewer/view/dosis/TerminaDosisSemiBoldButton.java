/*
 * An AppCompatButton that shows ViewMoteUtil's semi-bold typeface: setTypeface(Typeface) ignores
 * its argument and applies that face outside layout-editor previews.
 */
package com.zoho.showtime.viewer.view.dosis;

import com.zoho.showtime.viewer.R;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import androidx.appcompat.widget.AppCompatButton;

public class TerminaDosisSemiBoldButton extends AppCompatButton {

	public TerminaDosisSemiBoldButton(Context context) {
		super(context);
	}

	@Override
	public void setTypeface(Typeface tf) {
		if (!isInEditMode())
			super.setTypeface(ViewMoteUtil.INSTANCE.getSemiBoldTypeFace(getContext()));
	}

	/**
	 * Defaults to the theme's buttonStyle attribute so inflated buttons keep their themed styling.
	 */
	public TerminaDosisSemiBoldButton(Context context, AttributeSet attrs) {
		super(context, attrs, R.attr.buttonStyle);
	}
}
