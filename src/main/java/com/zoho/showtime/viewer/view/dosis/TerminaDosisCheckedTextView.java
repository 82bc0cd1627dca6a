/*
 * An AppCompatCheckedTextView that replaces any typeface handed to setTypeface(Typeface) with
 * ViewMoteUtil's default typeface, and does nothing in layout-editor previews.
 */
package com.zoho.showtime.viewer.view.dosis;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import androidx.appcompat.widget.AppCompatCheckedTextView;

public class TerminaDosisCheckedTextView extends AppCompatCheckedTextView {

	/**
	 * Both constructors pass android.R.attr.checkedTextViewStyle, so code-built and inflated
	 * instances resolve the same themed style.
	 */
	public TerminaDosisCheckedTextView(Context context) {
		super(context, null, android.R.attr.checkedTextViewStyle);
	}

	@Override
	public void setTypeface(Typeface tf) {
		if (!isInEditMode())
			super.setTypeface(ViewMoteUtil.INSTANCE.getTypeFace(getContext()));
	}

	public TerminaDosisCheckedTextView(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.checkedTextViewStyle);
	}
}
