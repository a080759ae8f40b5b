// Stand-in for the maker's number/date format library: the format settings of one locale.
package com.torvevia.i18n.fmtlib;

import com.torvevia.i18n.locale.BoLocale;

import java.util.Locale;

public final class BoSettings {

    private final BoLocale locale;

    private BoSettings(BoLocale locale) {
        this.locale = locale;
    }

    public static BoSettings createInstance(BoLocale locale) {
        return new BoSettings(locale);
    }

    public BoLocale getLocale() {
        return locale;
    }

    Locale javaLocale() {
        return locale.toLocale();
    }
}
