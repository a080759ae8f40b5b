// Stand-in for the database behind a data provider's data source: the rows its objects give (a
// value per object, in the order of the objects), as the document file holds them. A run reads
// them; a list of values reads the distinct values of one object.
package com.sap.sl.sdk.dataprovider.service.impl;

import com.sap.sl.dataprovider.DataProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.WeakHashMap;

public final class SourceRows {

    private static final Map<DataProvider, SourceRows> TABLES = new WeakHashMap<DataProvider, SourceRows>();

    private final List<String> objects;
    private final List<List<Object>> rows;

    public SourceRows(List<String> objects, List<List<Object>> rows) {
        this.objects = Collections.unmodifiableList(new ArrayList<String>(objects));
        this.rows = Collections.unmodifiableList(new ArrayList<List<Object>>(rows));
    }

    /** Puts the rows behind the data provider's source. */
    public static void attach(DataProvider dataProvider, SourceRows rows) {
        synchronized (TABLES) {
            TABLES.put(dataProvider, rows);
        }
    }

    /** The rows behind the data provider's source; no row when the source has none. */
    public static SourceRows of(DataProvider dataProvider) {
        synchronized (TABLES) {
            SourceRows rows = TABLES.get(dataProvider);
            return rows != null ? rows : new SourceRows(Collections.<String>emptyList(), Collections.<List<Object>>emptyList());
        }
    }

    /** The position of the object in a row, -1 when the source has no such object. */
    public int column(String objectIdentifier) {
        return objects.indexOf(objectIdentifier);
    }

    public List<List<Object>> rows() {
        return rows;
    }

    /** The distinct values of the object, as text, sorted (none for an unknown object). */
    public List<String> values(String objectIdentifier) {
        int column = column(objectIdentifier);
        TreeSet<String> values = new TreeSet<String>();
        if (column >= 0) {
            for (List<Object> row : rows) {
                values.add(text(row.get(column)));
            }
        }
        return new ArrayList<String>(values);
    }

    /** A value as text: a whole number without decimals. */
    public static String text(Object value) {
        if (value instanceof Double && ((Double) value).doubleValue() == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }
}
