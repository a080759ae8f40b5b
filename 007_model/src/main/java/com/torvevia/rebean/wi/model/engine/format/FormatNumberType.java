package com.torvevia.rebean.wi.model.engine.format;

import com.torvevia.sdk.core.model.Identifiable;

/**
 * Types of format for formatting values of data cell, header cell, measures, etc. Note that FormatNumber type is used
 * to locate :
 * <ul>
 * <li>different kind of FormatNumber objects</li>
 * <li>FormatNumber type for number column/measure/data cell</li>
 * </ul>
 */

public enum FormatNumberType implements Identifiable<Integer> {
    /** Custom format. */
    CUSTOM(0x00),
    /** Number format. */
    NUMBER(0x01),
    /** Currency format. */
    CURRENCY(0x02),

    /** Date and time format. */
    DATE_TIME(0x03),

    /** Boolean format. */
    BOOLEAN(0x04),

    /** Percent format. */
    PERCENT(0x05),

    /**
     * Date format. FormatNumberType.getType() will never return this value, but you can use it to create IFormatNumber.
     */
    DATE(0x06),

    /**
     * Time format. FormatNumberType.getType() will never return this value, but you can use it to create
     * IFormatNumber.
     */
    TIME(0x07);

    private final int value;

    private FormatNumberType(int value) {
        this.value = value;
    }

    @Override
    public Integer getID()
    {
        // This is the same number as value(), boxed for Identifiable.
        return value();
    }

    public int value() {
        return value;
    };

    /**
     * Returns the name of this enum constant, as contained in the declaration.
     * @return the name of this enum constant
     */
    public String toString() {
        // Returns the constant name, so the output can be passed back to valueOf.
        return name();
    }

    /**
     * Returns the enum constant of this type with the specified id, or null if no constant from CUSTOM to PERCENT
     * has the specified id.
     *
     * @param value Id of constant to return.
     * @return Constant associate with requested value.
     */
    static public FormatNumberType fromId(int value) {
        // Only ids 0x00 to 0x05 are mapped. DATE (0x06), TIME (0x07) and any other id return null.
        switch (value) {
        case 0x00:
            return CUSTOM;
        case 0x01:
            return NUMBER;
        case 0x02:
            return CURRENCY;
        case 0x03:
            return DATE_TIME;
        case 0x04:
            return BOOLEAN;
        case 0x05:
            return PERCENT;
        }
        return null;
    }

    private Object readResolve() {
        return fromId(this.value);
    }
}
