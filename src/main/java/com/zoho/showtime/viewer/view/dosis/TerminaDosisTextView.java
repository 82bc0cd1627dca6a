/*
 * A VmTextView that applies ViewMoteUtil's default typeface on each setTypeface(Typeface) call,
 * ignoring the argument.
 */
package com.zoho.showtime.viewer.view.dosis;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

public class TerminaDosisTextView extends VmTextView {

	public TerminaDosisTextView(Context context) {
		super(context);
	}

	@Override
	public void setTypeface(Typeface tf) {
		// Layout-editor previews skip this, so the passed typeface is never applied there.
		if (!isInEditMode())
			super.setTypeface(ViewMoteUtil.INSTANCE.getTypeFace(getContext()));
	}

	public TerminaDosisTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
