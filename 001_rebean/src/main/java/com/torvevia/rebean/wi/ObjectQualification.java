package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Type-safe enumeration of object qualifications with codes 0 to 6; one shared instance per code,
 * so == comparison is valid.
 */
public final class ObjectQualification implements Serializable, EnumItem
{
  public static final int _CLASS = 0;

  public static final ObjectQualification CLASS = new ObjectQualification(_CLASS);

  public static final int _PRE_CONDITION = 1;

  public static final ObjectQualification PRE_CONDITION = new ObjectQualification(_PRE_CONDITION);

  public static final int _DIMENSION = 2;

  public static final ObjectQualification DIMENSION = new ObjectQualification(_DIMENSION);

  public static final int _DETAIL = 3;

  public static final ObjectQualification DETAIL = new ObjectQualification(_DETAIL);

  public static final int _MEASURE = 4;

  public static final ObjectQualification MEASURE = new ObjectQualification(_MEASURE);

  public static final int _HIERARCHY = 5;

  public static final ObjectQualification HIERARCHY = new ObjectQualification(_HIERARCHY);

  public static final int _LINKED_DIMENSION = 6;

  public static final ObjectQualification LINKED_DIMENSION = new ObjectQualification(_LINKED_DIMENSION);

  /**
   * The enum value
   */
  private final int _value;

  /**
   * Creates a new ObjectQualification with the given inValue
   * @param inValue the value of the enum
   */
  private ObjectQualification(int inValue)
  {
    _value = inValue;
  }

  /**
   * Retrieve the int value of this ObjectQualification
   * @return the int value of this ObjectQualification
   */
  public int value()
  {
    return _value;
  }

  /**
   * Retrieve the String representation of this ObjectQualification
   * @return the String representation of this ObjectQualification
   */
  public String toString()
  {
    // Every code 0 to 6 has a case, so the empty string is returned only for a code outside that
    // range.
    String ret = "";

    switch (_value)
    {
      case _CLASS:
        ret = "CLASS";
      break;
      case _PRE_CONDITION:
        ret = "PRE_CONDITION";
      break;
      case _DIMENSION:
        ret = "DIMENSION";
      break;
      case _DETAIL:
        ret = "DETAIL";
      break;
      case _MEASURE:
        ret = "MEASURE";
      break;
      case _HIERARCHY:
        ret = "HIERARCHY";
      break;
      case _LINKED_DIMENSION:
        ret = "LINKED_DIMENSION";
      break;
    }

    return ret;
  }

  /**
   * Replaces the deserialized copy with the shared constant; a code with no constant resolves to
   * null instead of failing.
   */
  private Object readResolve() throws ObjectStreamException
  {
    return fromInt(_value);
  }

  /**
   * Retrieve a ObjectQualification based on the given int value
   * @param inValue the value that represents the ObjectQualification to retrieve
   * @return a ObjectQualification
   */
  public static ObjectQualification fromInt(int inValue)
  {
    // Stays null for codes outside 0 to 6, so callers must check the result; e.g. fromInt(7)
    // returns null.
    ObjectQualification ret = null;

    switch (inValue)
    {
      case _CLASS:
        ret = ObjectQualification.CLASS;
      break;
      case _PRE_CONDITION:
        ret = ObjectQualification.PRE_CONDITION;
      break;
      case _DIMENSION:
        ret = ObjectQualification.DIMENSION;
      break;
      case _DETAIL:
        ret = ObjectQualification.DETAIL;
      break;
      case _MEASURE:
        ret = ObjectQualification.MEASURE;
      break;
      case _HIERARCHY:
        ret = ObjectQualification.HIERARCHY;
      break;
      case _LINKED_DIMENSION:
        ret = ObjectQualification.LINKED_DIMENSION;
      break;
    }

    return ret;
  }
}
