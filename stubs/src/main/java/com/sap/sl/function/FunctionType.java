// Stand-in for the semantic layer's function types. Each constant carries the numeric id that
// function tokens and the server's function list use; get(id) gives the constant, or null for an
// id it does not know.
package com.sap.sl.function;

public enum FunctionType {
    SUM(1), COUNT(2), AVERAGE(3), MIN(4), MAX(5), PERCENTAGE(6), NAMEOF(7), REPORTNAME(8),
    USERRESPONSE(9), COMMENT(10), EXTERN(11);

    private final int value;

    FunctionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static FunctionType get(int value) {
        for (FunctionType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
