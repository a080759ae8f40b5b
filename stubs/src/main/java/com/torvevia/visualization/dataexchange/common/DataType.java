// Stand-in for the maker's charting library: the data types of chart data.
package com.torvevia.visualization.dataexchange.common;

public enum DataType {
    UNKNOWN, STRING, NUMBER, NUMERIC, DOUBLE, DECIMAL, BOOLEAN, DATE, TIME, DATE_TIME;

    /** The type of that name (any case), UNKNOWN when none. */
    public static DataType getType(String name) {
        if (name != null) {
            for (DataType t : values()) {
                if (t.name().equalsIgnoreCase(name.trim())) {
                    return t;
                }
            }
        }
        return UNKNOWN;
    }
}
