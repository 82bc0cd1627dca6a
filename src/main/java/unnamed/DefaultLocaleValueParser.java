/*
 * Picks the display text from a list of localized values, preferring the entry whose languageId
 * equals LanguageProvider's current language id.
 */
package unnamed;

import com.zoho.eventz.proto.community.LocaleValue;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultLocaleValueParser extends Lambda<String> implements Function1<List<LocaleValue>, String> {

    public static final DefaultLocaleValueParser INSTANCE = new DefaultLocaleValueParser();

    public DefaultLocaleValueParser() {
        super(1);
    }

    @Override
    public String invoke(List<LocaleValue> localeValue) {
        Intrinsics.checkNotNullParameter(localeValue, "localeValue");
        LanguageProvider languageUtil = LanguageProvider.INSTANCE;
        // Picks the entry for the current language, falling back to the first entry.
        LocaleValue currentLocale = null;
        for (LocaleValue candidate : localeValue) {
            if (Intrinsics.areEqual(candidate.languageId, languageUtil.getLanguageId())) {
                currentLocale = candidate;
                break;
            }
        }
        String value = currentLocale == null ? null : currentLocale.value;
        // A match whose value is null or empty counts as no match: with current language fr and
        // entries [en:"Hi", fr:""], the result is "Hi". The first entry's value is returned even
        // when it is itself empty.
        if (value == null || value.length() == 0) {
            // CollectionsKt.first throws NoSuchElementException when the list is empty.
            value = ((LocaleValue) CollectionsKt.first(localeValue)).value;
        }
        return value;
    }
}
