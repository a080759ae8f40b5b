// Stand-in for the maker's number/date format library: a date pattern (java.text.SimpleDateFormat
// syntax) of a locale, formatting calendar times.
package com.torvevia.i18n.fmtlib;

import com.torvevia.i18n.timelib.BoCalendarTime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class BoDateFormat {

    private final BoSettings settings;
    private final String pattern;

    private BoDateFormat(BoSettings settings, String pattern) {
        this.settings = settings;
        this.pattern = pattern;
    }

    public static BoDateFormat createInstance(BoSettings settings, BoDefaultFormatStyle style) {
        Locale locale = settings.javaLocale();
        String date = fourDigitYear(toPattern(DateFormat.getDateInstance(DateFormat.SHORT, locale)));
        String pattern = date;
        if (style == BoDefaultFormatStyle.DF_DATE_TIME_INPUT) {
            pattern = date + " " + toPattern(DateFormat.getTimeInstance(DateFormat.MEDIUM, locale));
        }
        return new BoDateFormat(settings, pattern);
    }

    public static BoDateFormat createInstance(BoSettings settings, String pattern) {
        return new BoDateFormat(settings, pattern);
    }

    public String getPattern() {
        return pattern;
    }

    public String format(BoCalendarTime time) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, settings.javaLocale());
        f.setCalendar(time.toCalendar());
        return f.format(time.physicalTime().toDate());
    }

    private static String toPattern(DateFormat f) {
        return f instanceof SimpleDateFormat ? ((SimpleDateFormat) f).toPattern() : "yyyy-MM-dd";
    }

    private static String fourDigitYear(String p) {
        if (p.contains("yyyy")) {
            return p;
        }
        return p.replaceAll("y+", "yyyy");
    }
}
