// Stand-in for the semantic layer's data type of a data source element or expression.
package com.sap.sl.datasource;

public enum DataType {
    STRING, LONG_TEXT, NUMERIC, DECIMAL, CURRENCY, PERCENT, SCIENTIFIC, BOOLEAN, DATE, TIME, DATE_TIME,
    CALENDAR_DATE, BLOB, MEMBER, NULL, DATA_UNKNOWN
}
