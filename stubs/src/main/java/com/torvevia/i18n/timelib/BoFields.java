// Stand-in for the maker's time library: a set of calendar fields, numbered as the constants of
// java.util.Calendar (0 era, 1 year, 2 month from 0, 5 day of month, 11 hour of day, 12 minute,
// 13 second, 14 millisecond).
package com.torvevia.i18n.timelib;

import java.util.Calendar;

public final class BoFields {

    private final int[] values = new int[Calendar.FIELD_COUNT];
    private final boolean[] set = new boolean[Calendar.FIELD_COUNT];

    private BoFields() {
    }

    public static BoFields create() {
        return new BoFields();
    }

    public void set(int field, int value) {
        values[field] = value;
        set[field] = true;
    }

    public int get(int field) {
        return values[field];
    }

    public boolean isSet(int field) {
        return set[field];
    }

    void applyTo(Calendar c) {
        c.clear();
        for (int i = 0; i < values.length; i++) {
            if (set[i]) {
                c.set(i, values[i]);
            }
        }
    }
}
