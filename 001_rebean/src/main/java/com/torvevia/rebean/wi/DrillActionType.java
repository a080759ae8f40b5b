package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Drill action.
 */
public final class DrillActionType implements Serializable, EnumItem
{
	/**
	 * Declared before the constants so that it exists when their constructors fill it. Length 4
	 * covers codes 0 to 3.
	 */
	private static DrillActionType[] 	values_ = new DrillActionType[4];
	private int 	            value_;
	
	public static final int _DOWN = 0;
	/** <code>DOWN</code> constant */
	public static final DrillActionType DOWN = new DrillActionType(_DOWN);
	public static final int _UP = 1;
	/** <code>UP</code> constant */
	public static final DrillActionType UP = new DrillActionType(_UP);
	public static final int _BY = 2;
	/** <code>BY</code> constant */
	public static final DrillActionType BY = new DrillActionType(_BY);
	public static final int _SLICE = 3;
	/** <code>SLICE</code> constant */
	public static final DrillActionType SLICE = new DrillActionType(_SLICE);
	
	protected DrillActionType(int _value) {
	    value_ = _value;
	    values_[value_] = this;
	}
	
	/**
	 * @return the value as an integer
	 */
	public int value() {
	    return value_;
	}
	
	private Object readResolve() throws ObjectStreamException {
	    return from_int(value_);
	}
	
	/**
	 * @param val the value as an integer
	 * @return the value of the enumeration
	 */
	public static DrillActionType from_int(int val) {
	    // Codes outside 0..3 throw ArrayIndexOutOfBoundsException.
	    return values_[val];
	    }
	    
	/**
	 * @return the name of the enumeration
	 */
	public String toString() {
		switch (value_) {
			case _DOWN:  return "DOWN";
			case _UP:    return "UP";
			case _BY:    return "BY";
			case _SLICE: return "SLICE";
		}
		return "";
	}
	    
}
