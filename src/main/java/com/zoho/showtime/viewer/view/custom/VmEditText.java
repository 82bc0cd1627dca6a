/*
 * Subclasses AppCompatEditText without adding behaviour; both constructors pass straight through,
 * one for creation in code and one for XML inflation.
 */
package com.zoho.showtime.viewer.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Base edit text of the TerminaDosis*EditText views.
 */
public class VmEditText extends AppCompatEditText {

	public VmEditText(Context context) {
		super(context);
	}

	public VmEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
