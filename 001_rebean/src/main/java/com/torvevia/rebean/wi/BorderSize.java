/*
 * Holds four serializable border-thickness constants coded 0 to 3; fromInt decodes a code, and
 * readResolve passes a deserialized copy through fromInt so that the shared constant is returned
 * instead.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class BorderSize
  implements Serializable, EnumItem
{
  private final int _value;
  public static final int _NONE = 0;
  public static final BorderSize NONE = new BorderSize(0);
  public static final int _THIN = 1;
  public static final BorderSize THIN = new BorderSize(1);
  public static final int _MEDIUM = 2;
  public static final BorderSize MEDIUM = new BorderSize(2);
  public static final int _THICK = 3;
  public static final BorderSize THICK = new BorderSize(3);
  
  private BorderSize(int value)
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
      return "NONE";
    case 1: 
      return "THIN";
    case 2: 
      return "MEDIUM";
    case 3: 
      return "THICK";
    }
    // Fallback only, since each declared constant has a case above.
    return "";
  }
  
  public static BorderSize fromInt(int value)
  {
    switch (value)
    {
    case 0: 
      return NONE;
    case 1: 
      return THIN;
    case 2: 
      return MEDIUM;
    case 3: 
      return THICK;
    }
    // Codes outside 0 to 3, such as 4, give null, which readResolve would then return as well.
    return null;
  }
  
  private Object readResolve()
    throws ObjectStreamException
  {
    return fromInt(this._value);
  }
}
