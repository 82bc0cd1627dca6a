/*
 * A text view built from layout attributes, adding nothing to AppCompatTextView beyond its
 * constructor.
 */
package com.zoho.backstage.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The portal's text view. */
public class ZTextView extends AppCompatTextView {
    public ZTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
