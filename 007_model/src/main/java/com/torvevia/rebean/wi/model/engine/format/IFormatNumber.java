package com.torvevia.rebean.wi.model.engine.format;

import com.torvevia.rebean.wi.model.reportspec.RGBColor;

/**
 * Formatting for dates, numbers or any distinct.
 * <p>
 * This format describes the format of distinct values to be displayed.
 */
public interface IFormatNumber {
    /**
     * Enumeration for template type.
     */
    public static enum TemplateType {
        /** Positive template. */
        POSITIVE,
        /** Negative template. */
        NEGATIVE,
        /** Null template. */
        NULL,
        /** Undefined template. */
        UNDEFINED;
    }

    /**
     * Gets the format type of number format.
     *
     * @return type of number format
     */
    FormatNumberType getType();

    /**
     * Gets the format to be used for positive numbers.
     *
     * @return positive format
     */
    String getPositive();

    /**
     * Gets the color of the format.
     *
     * @param templateType template type of the color to get
     * @return color of the format
     */
    RGBColor getColor(TemplateType templateType);

    /**
     * Gets the format to be used for negative numbers.
     *
     * @return negative format
     * @see #getPositive
     */
    String getNegative();

    /**
     * Gets the format to be used for zero numbers.
     *
     * @return zero format
     * @see #getPositive
     */
    String getZero();

    /**
     * Gets the format to be used for undefined numbers.
     *
     * @return undefined format
     * @see #getPositive
     */
    String getUndefined();

    /**
     * Gets a sample string of the formatted value.
     * @return sample formatted value
     */
    String getSample();

    /**
     * Gets a sample string of the formatted value for a given template type.
     * @param templateType template type of the sample formatted value
     * @return sample of the formatted value for the given template type
     */
    String getSample(TemplateType templateType);

    /**
     * Gets the string representation of the format type of number format.
     *
     * @return string representation of the format type
     */
    String getToken();

    /**
     * Gets format template.
     *
     * @return format template
     */
    String getTemplate();

    /**
     * Gets current object as a custom format number if its type is custom, and null if it's not.
     *
     * @return current object as a custom format number if its type is custom, and null if it's not
     */
    ICustomFormatNumber toCustomFormatNumber();

    /**
     * Gets the color of the format for negative number.
     *
     * @return color of the format for negative number
     */
    @Deprecated
    default RGBColor getNegativeColor() {
        return getColor(TemplateType.NEGATIVE);
    }

    /**
     * Gets the color of the format for positive number.
     *
     * @return color of the format for positive number
     */
    default RGBColor getPositiveColor() {
        return getColor(TemplateType.POSITIVE);
    }

    /**
     * Gets the color of the format for undefined number.
     *
     * @return color of the format for undefined number
     */
    default RGBColor getUndefinedColor() {
        return getColor(TemplateType.UNDEFINED);
    }

    /**
     * Gets the color of the format for zero number.
     *
     * @return color of the format for zero number
     */
    default RGBColor getZeroColor() {
        return getColor(TemplateType.NULL);
    }

    /**
     * True if this format number is a localizable one, i.e. a format like "%d/%m/%y" whose template preserves the date
     * part order depending on the locale configuration of the user.
     *
     * @return true if this format number is localizable, false otherwise
     */
    boolean isTemplateLocalizable();

    /**
     * Returns the localized template for a localizable format number and null otherwise.
     *
     * @return Returns the localized template for a localizable format number and null otherwise.
     */
    String getLocalizedTemplate();
}
