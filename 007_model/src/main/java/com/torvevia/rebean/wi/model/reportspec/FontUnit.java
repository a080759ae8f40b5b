package com.torvevia.rebean.wi.model.reportspec;

import java.io.Serializable;
import java.security.InvalidParameterException;

/**
 * <p>
 * This class gives the abstraction of a font unit when managing document's font information.
 * </p>
 * 
 */
public class FontUnit implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	/** Zero FontUnit */
	public static final FontUnit ZERO = new FontUnit(0);
	
	/**
	 * Construct a FontUnit with an integer value and a unit.
	 * 
	 * @param value
	 * @param unit
	 *            A unit String, can be "pt" or "".
	 */
	public FontUnit(int value, String unit)
	{
		// Unit may be null, "" or "pt". Any other unit, or a negative value, throws
		// InvalidParameterException.
		if (value < 0)
			throw new InvalidParameterException("Value must not be negative.");
		if (unit != null && unit.compareTo("")!=0 && unit.compareTo(pt)!=0)
			throw new InvalidParameterException("Unit is not valid.");

		value_ = value;
		unit_ = unit;
	}

	/**
	 * Construct a FontUnit without unit
	 * 
	 * @param value
	 */
	public FontUnit(int value)
	{
		this(value, null);
	}

	/**
	 * Construct a FontUnit with a String value
	 * 
	 * @param value
	 */
	public FontUnit(String value)
	{
		String valueString;
		
		// "12pt" gives value 12 with unit "pt", while "12" leaves the unit null. A null argument
		// fails on endsWith.
		if (value.endsWith(pt))
		{
			valueString = value.substring(0, value.length()-2);
			unit_ = pt;
		} else
			valueString = value;
		
		// The negative-value InvalidParameterException passes through, since only
		// NumberFormatException is caught. "pt" alone parses an empty string and is rejected.
		try
		{
			value_ = Integer.parseInt(valueString);
			if (value_ < 0)
				throw new InvalidParameterException("Value must not be negative.");
		} catch (NumberFormatException e)
		{
			throw new InvalidParameterException("Value not valid.");
		}
	}

	/**
	 * @return A String representing font unit.
	 */
	public String toString()
	{
		// A null or empty unit prints the bare number, e.g. "12". With "pt" the result is "12pt",
		// which the String constructor reads back.
		if (unit_==null || unit_.compareTo("")==0)
			return new Integer(value_).toString();
		else
			return value_+unit_;
	}
	
	/**
	 * @return Font size value.
	 */
	public int getValue()
	{
		return value_;
	}
	
	/**
	 * @return Font size unit.
	 */
	public String getUnit()
	{
		return unit_;
	}
	
     @Override
    public boolean equals(Object obj)
    {
         if (this == obj)
             return true;
         if (obj == null)
             return false;
         if (getClass() != obj.getClass())
             return false;
         
         // A null unit and an empty unit compare unequal here, even though toString prints them
         // alike.
         FontUnit other = (FontUnit) obj;
         return (value_ == other.value_)
                 && (unit_ == null ? other.unit_ == null : unit_.equals(other.unit_));
     }

     @Override
     public int hashCode() {         
         int prime = 31;
         int result = 1;
         result = prime * result + (unit_ == null ? 0 : unit_.hashCode());
         result = prime * result + value_;
         return result;
     }

    /** Font size value */
	private int value_;
	/** 
	 * Font size unit
	 * If is null, means no unit.
	 *  */
	private String unit_;
	
	/**
	 * This field is initialized after ZERO. ZERO passes a null unit, so the constructor check
	 * short-circuits before reading it.
	 */
	private static String pt = "pt";	//point as unit
}
