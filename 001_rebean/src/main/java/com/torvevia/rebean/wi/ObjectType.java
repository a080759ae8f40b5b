package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Type-safe enumeration with codes 0 to 2 and one shared instance per code.
 */
public final class ObjectType implements Serializable, EnumItem
{
  public static final int _DATE = 0;

  public static final ObjectType DATE = new ObjectType(_DATE);

  public static final int _NUMERIC = 1;

  public static final ObjectType NUMERIC = new ObjectType(_NUMERIC);

  public static final int _TEXT = 2;

  public static final ObjectType TEXT = new ObjectType(_TEXT);

  /**
   * The enum value
   */
  private final int _value;

  /**
   * Creates a new ObjectType with the given inValue
   * @param inValue the value of the enum
   */
  private ObjectType(int inValue)
  {
    _value = inValue;
  }

  /**
   * Retrieve the int value of this ObjectType
   * @return the int value of this ObjectType
   */
  public int value()
  {
    return _value;
  }

  /**
   * Retrieve the String representation of this ObjectType
   * @return the String representation of this ObjectType
   */
  public String toString()
  {
    // The name returned matches the constant name.
    String ret = "";

    switch (_value)
    {
      case _DATE:
        ret = "DATE";
      break;
      case _NUMERIC:
        ret = "NUMERIC";
      break;
      case _TEXT:
        ret = "TEXT";
      break;
    }

    return ret;
  }

  /**
   * Keeps == identity after deserialization by returning the shared constant.
   */
  private Object readResolve() throws ObjectStreamException
  {
    return fromInt(_value);
  }

  /**
   * Retrieve a ObjectType based on the given int value
   * @param inValue the value that represents the ObjectType to retrieve
   * @return a ObjectType
   */
  public static ObjectType fromInt(int inValue)
  {
    // Codes other than 0, 1 and 2 return null rather than throwing.
    ObjectType ret = null;

    switch (inValue)
    {
      case _DATE:
        ret = ObjectType.DATE;
      break;
      case _NUMERIC:
        ret = ObjectType.NUMERIC;
      break;
      case _TEXT:
        ret = ObjectType.TEXT;
      break;
    }

    return ret;
  }
}
