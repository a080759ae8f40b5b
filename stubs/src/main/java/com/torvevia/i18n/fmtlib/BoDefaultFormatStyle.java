// Stand-in for the maker's number/date format library: the default format styles of a locale.
package com.torvevia.i18n.fmtlib;

public enum BoDefaultFormatStyle {
    /** The locale's short date, with a four-digit year, as typed by a user. */
    DF_DATE_INPUT,
    /** DF_DATE_INPUT followed by the locale's medium time. */
    DF_DATE_TIME_INPUT
}
