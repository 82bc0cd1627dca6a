/*
 * Formats an epoch-millisecond instant as text with a pattern the caller gives. The pattern first
 * goes through PatternMapper, and the result is rendered in the device's default time zone and
 * locale.
 */
package com.zoho.backstage.activity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import hirondelle.date4j.DateTime;

import java.util.Locale;
import java.util.TimeZone;

import unnamed.PatternMapper;

public final class DateFormatter extends Lambda implements Function2 {
    public static final DateFormatter INSTANCE = new DateFormatter();

    public DateFormatter() {
        super(2);
    }

    @Override
    public final Object invoke(Object pattern, Object epochMillis) {
        String format = (String) pattern;
        final long longValue = ((Number) epochMillis).longValue();
        // A null result means no mapping exists, so the caller's pattern is used as it is.
        final String javaPattern = PatternMapper.toJavaPattern(format);
        if (javaPattern != null) {
            format = javaPattern;
        }
        return DateTime.forInstant(longValue, TimeZone.getDefault()).format(format, Locale.getDefault());
    }
}
