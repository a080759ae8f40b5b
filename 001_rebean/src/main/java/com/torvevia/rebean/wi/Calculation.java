/*
 * Holds seven serializable calculation constants coded 0 to 6, with toString giving the bare name,
 * fromInt decoding a code to its shared instance, and readResolve swapping a deserialized copy for
 * that instance.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class Calculation
  implements Serializable, EnumItem
{
  private final int _value;
  /**
   * These codes differ from AggregationFunction's for matching names: COUNT is 0 here and 1 there,
   * and SUM is 3 here and 2 there, so codes from the two classes must not be mixed.
   */
  public static final int _COUNT = 0;
  public static final Calculation COUNT = new Calculation(0);
  public static final int _MIN = 1;
  public static final Calculation MIN = new Calculation(1);
  public static final int _MAX = 2;
  public static final Calculation MAX = new Calculation(2);
  public static final int _SUM = 3;
  public static final Calculation SUM = new Calculation(3);
  public static final int _PERCENT = 4;
  public static final Calculation PERCENT = new Calculation(4);
  public static final int _AVERAGE = 5;
  public static final Calculation AVERAGE = new Calculation(5);
  public static final int _TOTAL = 6;
  public static final Calculation TOTAL = new Calculation(6);
  
  private Calculation(int value)
  {
    this._value = value;
  }
  
  public int value()
  {
    return this._value;
  }
  
  public String toString()
  {
    switch (this._value)
    {
    case 0: 
      return "COUNT";
    case 1: 
      return "MIN";
    case 2: 
      return "MAX";
    case 3: 
      return "SUM";
    case 4: 
      return "PERCENT";
    case 5: 
      return "AVERAGE";
    case 6: 
      return "TOTAL";
    }
    return "";
  }
  
  public static Calculation fromInt(int value)
  {
    switch (value)
    {
    case 0: 
      return COUNT;
    case 1: 
      return MIN;
    case 2: 
      return MAX;
    case 3: 
      return SUM;
    case 4: 
      return PERCENT;
    case 5: 
      return AVERAGE;
    case 6: 
      return TOTAL;
    }
    // Codes outside 0 to 6 return null, and readResolve then returns null too.
    return null;
  }
  
  private Object readResolve()
    throws ObjectStreamException
  {
    // Keeps == comparison against the constants valid after deserialization.
    return fromInt(this._value);
  }
}
