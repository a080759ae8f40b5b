// Stand-in for the maker's charting library: formats chart values with a pattern: numbers with a java.text.DecimalFormat pattern, dates
// with a java.text.SimpleDateFormat pattern; an empty pattern gives the locale's default.
package com.torvevia.visualization.fmtlibbridge;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BoI18nFormatFactory {

    public static final String ID = "BoI18nFormatFactory";

    public String getId() {
        return ID;
    }

    public String format(Object value, String pattern, Locale locale) {
        if (value == null) {
            return "";
        }
        Locale l = locale == null ? Locale.getDefault() : locale;
        String tokens = BoI18nNumericFormatPattern.getTokens(pattern);
        boolean empty = tokens == null || tokens.isEmpty();
        if (value instanceof Number) {
            NumberFormat f = empty ? NumberFormat.getInstance(l) : new DecimalFormat(tokens, DecimalFormatSymbols.getInstance(l));
            return f.format(value);
        }
        if (value instanceof Date) {
            DateFormat f = empty ? DateFormat.getDateInstance(DateFormat.SHORT, l) : new SimpleDateFormat(tokens, l);
            return f.format((Date) value);
        }
        return value.toString();
    }
}
