/*
 * Holds the seven aggregation-function constants, each pairing an int code from 0 to 6 with a
 * display name; fromInt decodes a code to its shared instance, and readResolve routes
 * deserialization through fromInt so that == against the constants keeps working after a round
 * trip.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class AggregationFunction
  implements Serializable, EnumItem
{
  private final int value;
  /**
   * Transient, so a deserialized object arrives without its name; readResolve replaces it with the
   * static constant, which still has one.
   */
  private final transient String name;
  public static final int _NONE = 0;
  public static final AggregationFunction NONE = new AggregationFunction(0, "NONE");
  public static final int _COUNT = 1;
  public static final AggregationFunction COUNT = new AggregationFunction(1, "COUNT");
  public static final int _SUM = 2;
  public static final AggregationFunction SUM = new AggregationFunction(2, "SUM");
  public static final int _AVERAGE = 3;
  public static final AggregationFunction AVERAGE = new AggregationFunction(3, "AVERAGE");
  public static final int _MIN = 4;
  public static final AggregationFunction MIN = new AggregationFunction(4, "MIN");
  public static final int _MAX = 5;
  public static final AggregationFunction MAX = new AggregationFunction(5, "MAX");
  public static final int _DELEGATED = 6;
  public static final AggregationFunction DELEGATED = new AggregationFunction(6, "DELEGATED");
  
  private AggregationFunction(int value, String name)
  {
    this.value = value;
    this.name = name;
  }
  
  public int value()
  {
    return this.value;
  }
  
  public String toString()
  {
    return this.name;
  }
  
  public static AggregationFunction fromInt(int value)
  {
    switch (value)
    {
    case 0: 
      return NONE;
    case 1: 
      return COUNT;
    case 2: 
      return SUM;
    case 3: 
      return AVERAGE;
    case 4: 
      return MIN;
    case 5: 
      return MAX;
    case 6: 
      return DELEGATED;
    }
    // Any code outside 0 to 6, such as 7 or -1, gives null, and readResolve then returns null as
    // well.
    return null;
  }
  
  private Object readResolve()
    throws ObjectStreamException
  {
    return fromInt(this.value);
  }
}
