// Stand-in for the maker's number/date format library: reads a date typed after a pattern
// (java.text.SimpleDateFormat syntax) into a calendar time.
package com.torvevia.i18n.fmtlib;

import com.torvevia.i18n.timelib.BoCalendarTime;
import com.torvevia.i18n.timelib.BoPhysicalTime;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class BoInputDate {

    private final BoSettings settings;
    private final String pattern;

    private BoInputDate(BoSettings settings, String pattern) {
        this.settings = settings;
        this.pattern = pattern;
    }

    public static BoInputDate createInstance(BoSettings settings, String pattern) {
        return new BoInputDate(settings, pattern);
    }

    /**
     * Parses text from the position on; on success sets the calendar time and moves the position
     * past the date. Returns false (calendar time unchanged) when the text does not match.
     */
    public boolean parse(String text, BoCalendarTime time, ParsePosition pos) {
        if (text == null) {
            return false;
        }
        SimpleDateFormat f = new SimpleDateFormat(pattern, settings.javaLocale());
        f.setLenient(false);
        f.setCalendar(time.toCalendar());
        Date d = f.parse(text, pos);
        if (d == null) {
            return false;
        }
        time.reset(BoPhysicalTime.fromDate(d));
        return true;
    }
}
