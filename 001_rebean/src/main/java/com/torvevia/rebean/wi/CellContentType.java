/*
 * Holds four serializable cell-content constants coded 0 to 3; fromInt decodes a code, toString
 * gives the bare name, and readResolve replaces a deserialized object with the matching shared
 * constant.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class CellContentType
  implements Serializable, EnumItem
{
  private final int _value;
  public static final int _TEXT = 0;
  public static final CellContentType TEXT = new CellContentType(0);
  public static final int _HYPERLINK = 1;
  public static final CellContentType HYPERLINK = new CellContentType(1);
  public static final int _HTML = 2;
  public static final CellContentType HTML = new CellContentType(2);
  public static final int _IMAGE = 3;
  public static final CellContentType IMAGE = new CellContentType(3);
  
  private CellContentType(int value)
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
      return "TEXT";
    case 1: 
      return "HYPERLINK";
    case 2: 
      return "HTML";
    case 3: 
      return "IMAGE";
    }
    return "";
  }
  
  public static CellContentType fromInt(int value)
  {
    switch (value)
    {
    case 0: 
      return TEXT;
    case 1: 
      return HYPERLINK;
    case 2: 
      return HTML;
    case 3: 
      return IMAGE;
    }
    // Codes outside 0 to 3, such as 4, give null.
    return null;
  }
  
  /**
   * Without this, each deserialization would create a new instance, and == against TEXT or IMAGE
   * would fail.
   */
  private Object readResolve()
    throws ObjectStreamException
  {
    return fromInt(this._value);
  }
}
