// Stand-in for the maker's time library: an instant on the time line (milliseconds since
// 1970-01-01T00:00Z).
package com.torvevia.i18n.timelib;

import java.util.Date;

public final class BoPhysicalTime {

    private final long millis;

    private BoPhysicalTime(long millis) {
        this.millis = millis;
    }

    public static BoPhysicalTime fromDate(Date date) {
        return new BoPhysicalTime(date.getTime());
    }

    public static BoPhysicalTime fromMillis(long millis) {
        return new BoPhysicalTime(millis);
    }

    public Date toDate() {
        return new Date(millis);
    }

    public long toMillis() {
        return millis;
    }
}
