package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Two-valued enumeration: PORTRAIT is 0 and LANDSCAPE is 1, each a single shared instance.
 */
public final class Orientation implements Serializable, EnumItem
{
  public static final int _PORTRAIT = 0;

  public static final Orientation PORTRAIT = new Orientation(_PORTRAIT);

  public static final int _LANDSCAPE = 1;

  public static final Orientation LANDSCAPE = new Orientation(_LANDSCAPE);

  /**
   * The enum value
   */
  private final int _value;

  /**
   * Creates a new Orientation with the given inValue
   * @param inValue the value of the enum
   */
  private Orientation(int inValue)
  {
    _value = inValue;
  }

  /**
   * Retrieve the int value of this Orientation
   * @return the int value of this Orientation
   */
  public int value()
  {
    return _value;
  }

  /**
   * Retrieve the String representation of this Orientation
   * @return the String representation of this Orientation
   */
  public String toString()
  {
    String ret = "";

    switch (_value)
    {
      case _PORTRAIT:
        ret = "PORTRAIT";
      break;
      case _LANDSCAPE:
        ret = "LANDSCAPE";
      break;
    }

    return ret;
  }

  /**
   * Maps a deserialized copy back to the shared constant; any other code yields null.
   */
  private Object readResolve() throws ObjectStreamException
  {
    return fromInt(_value);
  }

  /**
   * Retrieve a Orientation based on the given int value
   * @param inValue the value that represents the Orientation to retrieve
   * @return a Orientation
   */
  public static Orientation fromInt(int inValue)
  {
    // Codes other than 0 and 1 return null.
    Orientation ret = null;

    switch (inValue)
    {
      case _PORTRAIT:
        ret = Orientation.PORTRAIT;
      break;
      case _LANDSCAPE:
        ret = Orientation.LANDSCAPE;
      break;
    }

    return ret;
  }
}
