package com.zoho.showtime.viewer.view.dosis;

import android.graphics.Typeface;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.view.custom.VmEditText;

public class TerminaDosisRegularEditText extends VmEditText {

	/**
	 * Always the regular app face, whatever is passed. It is not applied in editor preview.
	 */
	@Override
	public void setTypeface(Typeface tf) {
		if (!isInEditMode())
			super.setTypeface(ViewMoteUtil.INSTANCE.getRegularTypeFace(getContext()));
	}

	protected TerminaDosisRegularEditText() {
		super(null);
	}
}
