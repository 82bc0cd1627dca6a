/*
 * A VmTextView whose setTypeface(Typeface) drops its argument and applies ViewMoteUtil's semi-bold
 * typeface for the view's context.
 */
package com.zoho.showtime.viewer.view.dosis;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

public class TerminaDosisSemiBoldTextView extends VmTextView {

	public TerminaDosisSemiBoldTextView(Context context) {
		super(context);
	}

	@Override
	public void setTypeface(Typeface tf) {
		// Layout-editor previews skip this, so no typeface is set there.
		if (!isInEditMode())
			super.setTypeface(ViewMoteUtil.INSTANCE.getSemiBoldTypeFace(getContext()));
	}

	public TerminaDosisSemiBoldTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
