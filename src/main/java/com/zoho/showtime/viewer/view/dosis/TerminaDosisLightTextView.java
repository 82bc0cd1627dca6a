/*
 * A VmTextView that applies ViewMoteUtil's light typeface whenever setTypeface(Typeface) is
 * called, ignoring the argument.
 */
package com.zoho.showtime.viewer.view.dosis;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

public class TerminaDosisLightTextView extends VmTextView {

	@Override
	public void setTypeface(Typeface tf) {
		if (!isInEditMode())
			super.setTypeface(ViewMoteUtil.INSTANCE.getLightTypeFace(getContext()));
	}

	/**
	 * This is the only constructor, so an AttributeSet must always be supplied.
	 */
	public TerminaDosisLightTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
