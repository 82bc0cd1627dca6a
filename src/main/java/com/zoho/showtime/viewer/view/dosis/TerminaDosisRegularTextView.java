/*
 * A VmTextView that swaps any typeface passed to setTypeface(Typeface) for ViewMoteUtil's regular
 * face.
 */
package com.zoho.showtime.viewer.view.dosis;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

public class TerminaDosisRegularTextView extends VmTextView {

	public TerminaDosisRegularTextView(Context context) {
		super(context);
	}

	@Override
	public void setTypeface(Typeface tf) {
		// In layout-editor previews nothing is applied and the passed typeface is dropped.
		if (!isInEditMode())
			super.setTypeface(ViewMoteUtil.INSTANCE.getRegularTypeFace(getContext()));
	}

	public TerminaDosisRegularTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
