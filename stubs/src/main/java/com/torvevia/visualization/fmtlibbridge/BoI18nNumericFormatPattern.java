// Stand-in for the maker's charting library: format patterns of the number/date format library, kept in serial form ("SER_" followed
// by the format's tokens).
package com.torvevia.visualization.fmtlibbridge;

public final class BoI18nNumericFormatPattern {

    public static final String SERIAL_PREFIX = "SER_";

    private BoI18nNumericFormatPattern() {
    }

    public static String createSerialInstance(String tokens) {
        return SERIAL_PREFIX + (tokens == null ? "" : tokens);
    }

    /** The tokens of a serial pattern (the text itself when it has no prefix). */
    public static String getTokens(String serial) {
        return serial != null && serial.startsWith(SERIAL_PREFIX) ? serial.substring(SERIAL_PREFIX.length()) : serial;
    }
}
