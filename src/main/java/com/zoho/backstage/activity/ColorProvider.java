/*
 * Supplies one shared no-argument function that looks up the theme color for the cornflower_blue
 * resource through ThemeUtils and returns it boxed as an Integer.
 */
package com.zoho.backstage.activity;

import com.zoho.backstage.integration.vsmcamp.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.ThemeUtils;

public final class ColorProvider extends Lambda implements Function0 {
    public static final ColorProvider INSTANCE = new ColorProvider();

    public ColorProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Integer.valueOf(ThemeUtils.getThemeColor(R.color.cornflower_blue));
    }
}
