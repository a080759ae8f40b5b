// Stand-in for the maker's time library: a time zone, over java.util.TimeZone.
package com.torvevia.i18n.timelib;

import java.util.TimeZone;

public final class BoTimeZone {

    public static final BoTimeZone utc = new BoTimeZone(TimeZone.getTimeZone("UTC"));

    private final TimeZone zone;

    private BoTimeZone(TimeZone zone) {
        this.zone = zone;
    }

    public static BoTimeZone getDefault() {
        return new BoTimeZone(TimeZone.getDefault());
    }

    public static BoTimeZone getInstance(String id) {
        return new BoTimeZone(TimeZone.getTimeZone(id));
    }

    TimeZone toTimeZone() {
        return (TimeZone) zone.clone();
    }

    public String getID() {
        return zone.getID();
    }
}
