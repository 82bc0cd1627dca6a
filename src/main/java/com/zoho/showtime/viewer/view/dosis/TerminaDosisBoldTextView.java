/*
 * A VmTextView that swaps any typeface passed to setTypeface(Typeface) for the bold face that
 * ViewMoteUtil returns for the view's context.
 */
package com.zoho.showtime.viewer.view.dosis;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

public class TerminaDosisBoldTextView extends VmTextView {

	public TerminaDosisBoldTextView(Context context) {
		super(context);
	}

	@Override
	public void setTypeface(Typeface tf) {
		// In layout-editor previews the call does nothing, so the passed typeface is dropped.
		if (!isInEditMode())
			super.setTypeface(ViewMoteUtil.INSTANCE.getBoldTypeFace(getContext()));
	}

	public TerminaDosisBoldTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
