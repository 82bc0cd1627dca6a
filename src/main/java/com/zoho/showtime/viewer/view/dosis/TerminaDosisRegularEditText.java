/*
 * A VmEditText that applies ViewMoteUtil's regular typeface on each setTypeface(Typeface) call,
 * ignoring the argument and doing nothing in layout-editor previews.
 */
package com.zoho.showtime.viewer.view.dosis;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.view.custom.VmEditText;

public class TerminaDosisRegularEditText extends VmEditText {

	@Override
	public void setTypeface(Typeface tf) {
		if (!isInEditMode())
			super.setTypeface(ViewMoteUtil.INSTANCE.getRegularTypeFace(getContext()));
	}

	/**
	 * This is the only constructor, so an AttributeSet is required.
	 */
	public TerminaDosisRegularEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
