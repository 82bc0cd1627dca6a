package com.zoho.backstage.activity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import unnamed.AppConstants;
import unnamed.MomentFactory;
import unnamed.PatternMapper;
import unnamed.TimeZoneProvider;

/**
 * Formats epoch milliseconds in the default zone and locale. The pattern is converted by
 * PatternMapper, and the original pattern is used when that conversion returns null.
 */
public final class DateFormatter extends Lambda implements Function2 {
    public static final DateFormatter INSTANCE = new DateFormatter();

    public DateFormatter() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        final long longValue = ((Number) obj2).longValue();
        final String str2 = PatternMapper.toJavaPattern(str);
        if (str2 != null) {
            str = str2;
        }
        return MomentFactory.fromEpochMillis(longValue, TimeZoneProvider.DEFAULT_ZONE).format(str, AppConstants.DEFAULT_LOCALE);
    }
}
