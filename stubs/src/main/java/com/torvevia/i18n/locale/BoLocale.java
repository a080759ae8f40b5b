// Stand-in for the maker's number/date format library: a locale named "language_COUNTRY"
// (e.g. en_US), over java.util.Locale.
package com.torvevia.i18n.locale;

import java.util.Locale;

public final class BoLocale {

    private final Locale locale;

    private BoLocale(Locale locale) {
        this.locale = locale;
    }

    /** Reads "language", "language_COUNTRY" or "language-COUNTRY". */
    public static BoLocale getInstance(String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new IllegalArgumentException("locale name is empty");
        }
        String[] parts = name.trim().split("[_-]");
        Locale l = parts.length == 1 ? new Locale(parts[0]) : new Locale(parts[0], parts[1]);
        return new BoLocale(l);
    }

    public static BoLocale getInstance(Locale locale) {
        return new BoLocale(locale);
    }

    public Locale toLocale() {
        return locale;
    }

    @Override
    public String toString() {
        return locale.toString();
    }
}
