/*
 * Formats an epoch-millisecond instant as text in the device's default time zone and locale. The
 * pattern arrives in moment-style syntax and is translated before use.
 */
package unnamed;

import hirondelle.date4j.DateTime;

import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultDateFormatter extends Lambda<String> implements Function2<String, Long, String> {

    public static final DefaultDateFormatter INSTANCE = new DefaultDateFormatter();

    public DefaultDateFormatter() {
        super(2);
    }

    @Override
    public String invoke(String momentFormat, Long epochTime) {
        Intrinsics.checkNotNullParameter(momentFormat, "momentFormat");
        String reverseFormat = PatternMapper.toJavaPattern(momentFormat);
        // PatternMapper returns null when it has no translation, and then the original string is
        // passed to date4j unchanged.
        String pattern = reverseFormat != null ? reverseFormat : momentFormat;
        return DateTime.forInstant(epochTime, TimeZone.getDefault()).format(pattern, Locale.getDefault());
    }
}
