// Stand-in for the semantic layer's selection type of a parameter: how many values an answer takes.
package com.sap.sl.parameter;

public enum SelectionType {
    SINGLE_VALUE(0), MULTIPLE_VALUE(1), INTERVAL(2);

    private final int value;

    SelectionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
