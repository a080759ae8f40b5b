package com.torvevia.rebean.wi.model.engine.format;

import com.torvevia.sdk.core.model.Instanciable;

/**
 * Custom format for formatting dates, numbers, etc.
 * <p>
 * This format is used to define how date, number, etc data should be displayed.
 */
public interface ICustomFormatNumber extends
		com.torvevia.rebean.wi.model.engine.format.IFormatNumber,
		Instanciable {
	/**
	 * Sets the format to be used for positive numbers.
	 *
	 * @param format positive format
	 * @see com.torvevia.rebean.wi.model.engine.format.IFormatNumber#getPositive
	 */
	void setPositive(String format);

	/**
	 * Sets the format to be used for negative numbers.
	 *
	 * @param format negative format
	 * @see com.torvevia.rebean.wi.model.engine.format.IFormatNumber#getNegative
	 */
	void setNegative(String format);

	/**
	 * Sets the format to be used for zero numbers.
	 *
	 * @param format zero format
	 * @see com.torvevia.rebean.wi.model.engine.format.IFormatNumber#getZero
	 */
	void setZero(String format);

	/**
	 * Sets the format to be used for undefined numbers.
	 *
	 * @param format undefined format
	 * @see com.torvevia.rebean.wi.model.engine.format.IFormatNumber#getUndefined
	 */
	void setUndefined(String format);

	/**
	 * Gets the format type that matches the defined formats (number, date,
	 * time).
	 *
	 * @return type of the defined custom format
	 */
	FormatNumberType getRelevantFormatType();
}
