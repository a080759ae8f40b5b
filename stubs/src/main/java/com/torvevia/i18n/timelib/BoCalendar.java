// Stand-in for the maker's time library: calendar systems. ISO8601 is the proleptic Gregorian
// calendar with weeks starting on Monday.
package com.torvevia.i18n.timelib;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class BoCalendar {

    public static final BoCalendar ISO8601 = new BoCalendar();

    private BoCalendar() {
    }

    Calendar newCalendar(TimeZone zone) {
        GregorianCalendar c = new GregorianCalendar(zone);
        c.setGregorianChange(new Date(Long.MIN_VALUE));
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(4);
        return c;
    }
}
