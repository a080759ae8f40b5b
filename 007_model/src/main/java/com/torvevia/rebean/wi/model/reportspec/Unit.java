package com.torvevia.rebean.wi.model.reportspec;

import java.io.Serializable;
import java.security.InvalidParameterException;

public class Unit implements Serializable
{
	/**
	 * Keep this fixed so that Units serialized earlier can still be read after the class changes.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Shared zero length, expressed in metric units.
	 */
	public static final Unit ZERO = new Unit(0d);
	
	/**
	 * Defines a type of unit.
	 * 
	 * It is used for measuring lengths of charts (axes, legends) and
	 * heights/widths of cellControls.
	 */
	public static enum UnitType
	{
		/** The inch unit expressed in its equivalent metric value. */
		inch(3600d, "in"),
		/** The milli inch unit expressed in its equivalent metric value. */
		milliinch(3.6d, "mi"),
		/** The point unit expressed in its equivalent metric value. */
		point(50d, "pt"),
		/** The centimeter unit expressed in its equivalent metric value. */
		centimeter(1417.32d, "cm"),
		/** The millimeter unit expressed in its equivalent metric value. */
		millimeter(141.73d, "mm"),
		/** The metric unit value (1). */
		metric(1d, "");
		
		/**
		 * Number of metric units in one of this unit. For example, 1 in is 3600 and 1 pt is 50.
		 */
		private final double ratio_;
		private final String abbreviation_;
		
		/**
		 * Builds a UnitType.
		 * @param ratio
		 *            The ratio between metric units and this unit 
		 * @param abbreviation the abbreviation of the given unit type
		 */
		UnitType(double ratio, String abbreviation)
		{
			this.ratio_ = ratio;
			this.abbreviation_ = abbreviation;
		}
		
		/** Converts an amount of this unit to an amount drawable on server side. */
		public int fromUnit(double value)
		{
			// Rounds half up to a whole metric amount. For example, 2 cm is 2834.64, plus 0.5,
			// floored to 2835.
			return (int)Math.floor(value * this.ratio_ + 0.5d);
		}
		
		/** Converts an amount drawn on server side to an client side amount. */
		public double toUnit(double value)
		{
			// Inverse of fromUnit, without rounding. For example, 7200 metric gives 2.0 in.
			return value / this.ratio_;
		}

		public String getUnitAbbreviation() {
			return abbreviation_;
		}

		
	}
	
	private Unit.UnitType unit_ = UnitType.metric;

	private double value_;
	
	/**  
	 * Constructs a Unit which expresses its value in metric units.
	 * 
	 * @param value
	 *            The metric value of this unit
	 */
	public Unit(double value)
	{
		this(value, UnitType.metric);
	}
	
	/**
	 * Constructs a Unit which expresses its value in units chosen by the caller.
	 * 
	 * @param value
	 *            The value of this unit
	 * @param unit
	 *            The unit identifier
	 */
	public Unit(double value, UnitType unit)
	{
		// Only negative values are rejected here; the unit type is stored as given.
		if ( value < 0.0d ) {
			throw new InvalidParameterException("Value must not be negative");
		}
		this.unit_ = unit;
		this.value_ = value;
	}

	/**
	 * Constructs a unit from its "111.11*" textual representation.</br>
	 * 
	 * </br> 
	 * 
	 * Known units are:
	 * <ul>
	 * <li>inches ("in")</li>
	 * <li>milli inches ("mi")</li>
	 * <li>points ("pt")</li>
	 * <li>centimeters ("cm")</li>
	 * <li>millimeters ("mm")</li>
	 * </ul>
	 * 
	 * By convention metric units are used when no unit type is provided. <br/>
	 * <br/>
	 * Valid representations:
	 * <ul>
	 * <li>123456 (no unity is metric)</li>
	 * <li>12 cm</li>
	 * <li>12 mm</li>
	 * <li>12.25 in</li>
	 * </ul>
	 * 
	 * @param value The string representation.
	 * @throws NumberFormatException if the numeric part is invalid.
	 * @throws InvalidParameterException when the metric amount in the String is negative 
	 */
	public Unit(String value) {
		// An empty string gives a metric zero. A null string fails on length().
		if(value.length() > 0) {
			// A trailing digit means there is no suffix, so the whole text is parsed as a metric
			// amount.
			if(Character.isDigit(value.charAt(value.length()-1))) {
				this.value_ = Double.parseDouble(value); 
				this.unit_ = UnitType.metric;
				if(this.value_ < 0d) {
					throw new InvalidParameterException("Value must not be negative");
				}
			} else {
				// Metric comes last and its empty abbreviation matches any text. It is reached
				// only when no other suffix matches, and then parseDouble sees the whole text and
				// throws NumberFormatException.
				for(UnitType unit : UnitType.values()) {
					if(value.endsWith(unit.getUnitAbbreviation())) {
						this.unit_ = unit;
						int size = value.length() - unit.getUnitAbbreviation().length();
						String numericPart = value.substring(0, size);
						// The trim lets "12 cm" and "12cm" parse alike.
						this.value_ = Double.parseDouble(numericPart.trim());
						if(this.value_ < 0d) {
							throw new InvalidParameterException("Value must not be negative");
						}
						
						break;
					}
				}
			}
		} else {
			this.unit_ = UnitType.metric;
			this.value_ = 0;
		}
	}
	
	/**
	 * @return a string representation of this unit
	 */
	@Override
	public String toString() {
		if(this.unit_ == UnitType.metric) {
			// Metric prints truncated with no suffix, so 1234.9 gives "1234". Other units print
			// the double and the abbreviation with no space, as in "12.25in", which the String
			// constructor reads back.
			return (int)value_ + unit_.getUnitAbbreviation();
		} else {
			return value_ + unit_.getUnitAbbreviation();
		}
	}

	/**
	 * @return The unit identifier
	 */
	public UnitType getUnit()
	{
		return this.unit_;
	}

	/**
	 * Retrieves the unit value in metric units.
	 * @deprecated use {@link #getMetricValue()}
	 * @return The metric value of this unit.
	 *         Units are converted to metric according to their ratio.
	 */
	@Deprecated
	public int get()
	{
		return unit_.fromUnit(value_);
	}
	
	/**
	 * @return The value of this unit in its unit.
	 */
	public double getValue()
	{
		return value_;
	}
	
	/**
	 * @return The value of this unit in metric units.
	 *         Units are converted to metric according to their ratio.
	 */
	public int getMetricValue()
	{
		return unit_.fromUnit(this.value_);
	}
	
	@Override
	public boolean equals(Object obj) {
		if(! (obj instanceof Unit)) {
			return false;
		}

		Unit u = (Unit)obj;
		// Compares the stored value and unit, not the metric amount. So 1 in and 3600 metric are
		// not equal, though both give getMetricValue 3600.
		return this.value_ == u.value_ && this.unit_ == u.unit_;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((unit_ == null) ? 0 : unit_.hashCode());
		long temp;
		temp = Double.doubleToLongBits(value_);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}
}
