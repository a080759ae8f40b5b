// Stand-in for the semantic layer's function category types. Each constant carries the numeric id
// the server's function list uses; get(id) gives the constant, or null for an id it does not know.
package com.sap.sl.function;

public enum FunctionCategoryType {
    ALL(0), AGGREGATE(1), NUMERIC(2), CHARACTER(3), DATE_TIME(4), DOCUMENT(5), DATA_PROVIDER(6), MISC(7), LOGICAL(8), SET(9);

    private final int value;

    FunctionCategoryType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static FunctionCategoryType get(int value) {
        for (FunctionCategoryType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
