// Stand-in for the semantic layer's operator types of the formula language. Each constant carries
// the numeric id that formula tokens and the server's operator list use; operators share the 'f'
// token type with functions, so their ids (from 201; the leading "=" and the signs are 301 to 303,
// as the report-spec formula code reads them) stay clear of the function ids. get(id) gives
// the constant, or null for an id it does not know.
package com.sap.sl.function;

public enum OperatorType {
    PLUS(302), MINUS(303), MULTIPLY(203), DIVIDE(204), EQUAL(301), NOT_EQUAL(206), GREATER(207),
    GREATER_OR_EQUAL(208), LESS(209), LESS_OR_EQUAL(210), AND(211), OR(212), NOT(213), BETWEEN(214),
    NOT_BETWEEN(215), IN_LIST(216), NOT_IN_LIST(217), IS_NULL(218), LIKE(219), NOT_LIKE(220),
    PARENTHESIS_OPEN(221), PARENTHESIS_CLOSE(222), SEMICOLON(223), ROW(224), COL(225), BOTH(226),
    IN(227), WHERE(228), FOR_EACH(229), FOR_ALL(230);

    private final int value;

    OperatorType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static OperatorType get(int value) {
        for (OperatorType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
