/*
 * A VmEditText with ViewMoteUtil's default typeface whose IME connection is rewritten to request
 * the Done action and keep the Enter action key.
 */
package com.zoho.showtime.viewer.view.dosis;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.view.custom.VmEditText;

public class TerminaDosisPollEditText extends VmEditText {

	public TerminaDosisPollEditText(Context context) {
		super(context);
	}

	@Override
	public android.view.inputmethod.InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		android.view.inputmethod.InputConnection con = super.onCreateInputConnection(outAttrs);
		// Isolates the action bits, and the test below is bitwise: NEXT gives 5 & 6 = 4 and
		// becomes Done, while NONE gives 1 & 6 = 0 and stays.
		int imeActions = outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION;
		if ((imeActions & EditorInfo.IME_ACTION_DONE) != 0) {
			// XOR removes exactly the old action bits before Done is ORed in.
			outAttrs.imeOptions ^= imeActions;
			outAttrs.imeOptions |= EditorInfo.IME_ACTION_DONE;
		}
		// Once this flag is cleared, the keyboard's Enter key shows and sends the action rather
		// than a newline.
		if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
			outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
		}
		return con;
	}

	@Override
	public void setTypeface(Typeface tf) {
		if (!isInEditMode())
			super.setTypeface(ViewMoteUtil.INSTANCE.getTypeFace(getContext()));
	}

	public TerminaDosisPollEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
