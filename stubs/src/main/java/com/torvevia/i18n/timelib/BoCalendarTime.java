// Stand-in for the maker's time library: an instant seen in one calendar and time zone.
package com.torvevia.i18n.timelib;

import java.util.Calendar;

public final class BoCalendarTime {

    private final Calendar calendar;

    private BoCalendarTime(BoCalendar system, BoTimeZone zone) {
        this.calendar = system.newCalendar(zone.toTimeZone());
    }

    public static BoCalendarTime create(BoCalendar system, BoTimeZone zone) {
        return new BoCalendarTime(system, zone);
    }

    /** ISO 8601 calendar in the default time zone, set to now. */
    public static BoCalendarTime create() {
        return new BoCalendarTime(BoCalendar.ISO8601, BoTimeZone.getDefault());
    }

    public void reset(BoPhysicalTime time) {
        calendar.setTimeInMillis(time.toMillis());
    }

    /** Sets the time from the fields; fields not set are taken as their least value. */
    public void reset(BoFields fields) {
        fields.applyTo(calendar);
        calendar.getTimeInMillis();
    }

    public BoPhysicalTime physicalTime() {
        return BoPhysicalTime.fromMillis(calendar.getTimeInMillis());
    }

    public int get(int field) {
        return calendar.get(field);
    }

    /** A copy of the calendar, set to this time. */
    public Calendar toCalendar() {
        return (Calendar) calendar.clone();
    }
}
