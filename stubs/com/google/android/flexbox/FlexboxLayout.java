// Stand-in for Google's flexbox library (com.google.android.flexbox:flexbox, not served by the registries reached):
// its FlexboxLayout as a plain horizontal LinearLayout (no wrapping of its children into lines).
package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FlexboxLayout extends LinearLayout {
    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
