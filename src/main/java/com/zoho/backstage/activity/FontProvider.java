/*
 * Provides one shared one-argument function that narrows a Number to an int and returns whatever
 * ColorResolver.resolveColor gives for it. PollSubmitActivity stores it as its fontProvider and
 * copies it into FormConfig.
 */
package com.zoho.backstage.activity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import unnamed.ColorResolver;

public final class FontProvider extends Lambda implements Function1 {
    public static final FontProvider INSTANCE = new FontProvider();

    public FontProvider() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        ColorResolver instance = ColorResolver.INSTANCE;
        return ColorResolver.resolveColor(intValue);
    }
}
