/*
 * Picks the text for the current language from a list of LocaleValue entries. The first entry
 * whose languageId equals LanguageProvider's language id wins. When no entry matches, or the
 * match's value is null or empty, the last entry's value is returned instead.
 */
package com.zoho.backstage.activity;

import com.zoho.eventz.proto.community.LocaleValue;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.LanguageProvider;

public final class LocaleValueParser extends Lambda implements Function1 {
    public static final LocaleValueParser INSTANCE = new LocaleValueParser();

    public LocaleValueParser() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        List<LocaleValue> list = (List) obj;
        Iterator<LocaleValue> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(((LocaleValue) obj).languageId, LanguageProvider.INSTANCE.getLanguageId())) {
                break;
            }
        }
        LocaleValue localeValue = (LocaleValue) obj;
        String value = localeValue != null ? localeValue.value : null;
        // For example, entries fr "Salut" and en "Hello" with language de give "Hello". An empty
        // list makes CollectionsKt.last throw NoSuchElementException.
        return (value == null || value.length() == 0) ? ((LocaleValue) CollectionsKt.last(list)).value : value;
    }
}
