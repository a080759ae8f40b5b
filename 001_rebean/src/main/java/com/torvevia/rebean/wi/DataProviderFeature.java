/*
 * Defines the data provider features as shared constants, each holding a private int code from 1
 * to 8. toString and fromInt map between code, name and constant, and readResolve swaps a read
 * object for the constant of its code. SAMPLING_REPEATABLE_RANDOM is an anonymous subclass whose
 * implies also answers true for SAMPLING_FREE_RANDOM; for any other feature it defers to the
 * implies rule inherited from Feature.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;

/**
 * Describe a feature applicable to a Data Provider.
 *
 * @see DataProvider
 */
public class DataProviderFeature extends Feature {

    /**
     * The codes are private, so outside code reaches features only through the public constants
     * below.
     */
    private static final int _DUPLICATE_ROW = 1;
    private static final int _MISSING_ROW = 2;
    private static final int _EDIT_QUERY = 3;
    private static final int _CREATE_COMBINED_QUERY = 4;
    private static final int _VIEW_SQL = 5;
    private static final int _SAMPLING_FREE_RANDOM = 6;
    private static final int _SAMPLING_REPEATABLE_RANDOM = 7;
    private static final int _REFRESH = 8;

    /**
     * Row duplication feature.
     */
    public static final DataProviderFeature DUPLICATE_ROW = new DataProviderFeature(_DUPLICATE_ROW);

    /**
     * Missing row feature.
     */
    public static final DataProviderFeature MISSING_ROW = new DataProviderFeature(_MISSING_ROW);

    /**
     * Edit query feature.
     */
    public static final DataProviderFeature EDIT_QUERY = new DataProviderFeature(_EDIT_QUERY);

    /**
     * Creation of combined queries feature.
     */
    public static final DataProviderFeature CREATE_COMBINED_QUERY = new DataProviderFeature(_CREATE_COMBINED_QUERY);

    /**
     * View sql feature.
     */
    public static final DataProviderFeature VIEW_SQL = new DataProviderFeature(_VIEW_SQL);

    /**
     * Free random sampling feature.
     */
    public static final DataProviderFeature SAMPLING_FREE_RANDOM = new DataProviderFeature(_SAMPLING_FREE_RANDOM);

    /**
     * Repeatable random sampling feature.
     * It also implies {@link #SAMPLING_FREE_RANDOM}.
     */
    public static final DataProviderFeature SAMPLING_REPEATABLE_RANDOM = new DataProviderFeature(_SAMPLING_REPEATABLE_RANDOM) {
        // This is an identity check: only the SAMPLING_FREE_RANDOM constant itself matches, and
        // any other feature is judged by the inherited implies.
        public boolean implies(Feature feature) {
            return feature==DataProviderFeature.SAMPLING_FREE_RANDOM
                   ? true
                   : super.implies(feature);
        }

        // Serialization only calls a private readResolve declared on the object's own class, so
        // this anonymous subclass needs its own copy that delegates to the outer one. Without it,
        // a read copy would stay a separate instance instead of resolving to
        // SAMPLING_REPEATABLE_RANDOM.
        private Object readResolve() throws ObjectStreamException {
            return super.readResolve();
        }
    };

   public static final DataProviderFeature REFRESH = new DataProviderFeature(_REFRESH);

    private DataProviderFeature(int value) {
        super();
        _value = value;
    }

    private Object readResolve() throws ObjectStreamException {
        // For the anonymous subclass, code 7 gives fromInt(7) == SAMPLING_REPEATABLE_RANDOM, so
        // the delegation lands on the same shared instance.
        return fromInt(_value);
    }

    public String toString() {
        switch(_value) {
        case _DUPLICATE_ROW: return "DUPLICATE_ROW";
        case _MISSING_ROW: return "MISSING_ROW";
        case _EDIT_QUERY: return "EDIT_QUERY";
        case _CREATE_COMBINED_QUERY: return "CREATE_COMBINED_QUERY";
        case _VIEW_SQL: return "VIEW_SQL";
        case _SAMPLING_FREE_RANDOM: return "SAMPLING_FREE_RANDOM";
        case _SAMPLING_REPEATABLE_RANDOM: return "SAMPLING_REPEATABLE_RANDOM";
        case _REFRESH: return "REFRESH";
        default: return "";
        }
    }

    private static DataProviderFeature fromInt(int value) {
        switch(value) {
        case _DUPLICATE_ROW: return DataProviderFeature.DUPLICATE_ROW;
        case _MISSING_ROW: return DataProviderFeature.MISSING_ROW;
        case _EDIT_QUERY: return DataProviderFeature.EDIT_QUERY;
        case _CREATE_COMBINED_QUERY: return DataProviderFeature.CREATE_COMBINED_QUERY;
        case _VIEW_SQL: return DataProviderFeature.VIEW_SQL;
        case _SAMPLING_FREE_RANDOM: return DataProviderFeature.SAMPLING_FREE_RANDOM;
        case _SAMPLING_REPEATABLE_RANDOM: return DataProviderFeature.SAMPLING_REPEATABLE_RANDOM;
        case _REFRESH: return DataProviderFeature.REFRESH;
        // Unknown codes give null.
        default: return null;
        }
    }

    private int _value;
}
