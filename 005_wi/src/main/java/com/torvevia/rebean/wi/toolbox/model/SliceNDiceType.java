package com.torvevia.rebean.wi.toolbox.model;

/**
 * {@link SliceNDiceType} represents the type of a slice and dice
 */
public enum SliceNDiceType {
	/**
	 * Vertical Table
	 */
	VTABLE,
	/**
	 * Horizontal Table
	 */
	HTABLE,
	/**
	 * Crosstab
	 */
	XTABLE,
	/**
	 * Form-generated Dynamic Block
	 */
	FORM,
	/**
	 * Chart-generated Dynamic Block
	 */
	VISUALIZATION,
	/**
	 * Elements-generated Dynamic Block
	 */
	CUSTOM_ELEMENT
}
