/*
 * Comparator for the language list. Each side's display name has its first character title-cased
 * with the locale parsed from that side's tag, and then the two strings are compared in natural
 * String order.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui;

import java.util.Comparator;
import java.util.Locale;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

// Orders (tag, display name) pairs by display name, with the first letter title-cased in its locale.
public final class LocaleNameComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Pair firstPair = (Pair) first;
        Locale firstLocale = Locale.forLanguageTag((String) firstPair.getFirst());
        Object firstValue = firstPair.getSecond();
        Intrinsics.checkNotNullExpressionValue(firstValue, "<get-second>(...)");
        String firstName = (String) firstValue;
        // String order compares UTF-16 code units, and every uppercase basic Latin letter sorts
        // before every lowercase one. A name such as "español" would otherwise sort after all
        // capitalised names, but as "Español" it sorts among the E names. Empty names are left as
        // they are.
        if (firstName.length() > 0) {
            char firstChar = firstName.charAt(0);
            Intrinsics.checkNotNull(firstLocale);
            String titleChar = String.valueOf(CharsKt.titlecase(firstChar, firstLocale));
            String rest = firstName.substring(1);
            Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
            firstName = titleChar + rest;
        }

        Pair secondPair = (Pair) second;
        Locale secondLocale = Locale.forLanguageTag((String) secondPair.getFirst());
        Object secondValue = secondPair.getSecond();
        Intrinsics.checkNotNullExpressionValue(secondValue, "<get-second>(...)");
        String secondName = (String) secondValue;
        if (secondName.length() > 0) {
            char firstChar = secondName.charAt(0);
            Intrinsics.checkNotNull(secondLocale);
            String titleChar = String.valueOf(CharsKt.titlecase(firstChar, secondLocale));
            String rest = secondName.substring(1);
            Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
            secondName = titleChar + rest;
        }

        // Only the first character changes, so the rest still compares case-sensitively. Names in
        // non-Latin scripts sort after names starting with basic Latin letters, by code point.
        return ComparisonsKt.compareValues(firstName, secondName);
    }
}
