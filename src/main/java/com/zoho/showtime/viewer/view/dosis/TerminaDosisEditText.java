/*
 * A VmEditText whose setTypeface(Typeface) ignores the requested face and applies ViewMoteUtil's
 * default typeface for its context.
 */
package com.zoho.showtime.viewer.view.dosis;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.view.custom.VmEditText;

public class TerminaDosisEditText extends VmEditText {

	public TerminaDosisEditText(Context context) {
		super(context);
	}

	@Override
	public void setTypeface(Typeface tf) {
		// Skipped in layout-editor previews, where the passed typeface is simply dropped.
		if (!isInEditMode())
			super.setTypeface(ViewMoteUtil.INSTANCE.getTypeFace(getContext()));
	}

	public TerminaDosisEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
