/*
 * Holds three pagination modes as singletons with codes 0 to 2, registered by index in a static
 * array that from_int and readResolve read, so deserialization yields the existing constants.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class PaginationMode implements Serializable, EnumItem
{
  /**
   * Must precede the constants, since each constructor writes into it while the class initializes.
   */
  private static PaginationMode[] values_ = new PaginationMode[3];
  public final static int _Listing = 0;
  public final static PaginationMode Listing = new PaginationMode(_Listing);
  public final static int _Page = 1;
  public final static PaginationMode Page = new PaginationMode(_Page);
  public final static int _QuickDisplay = 2;
  public final static PaginationMode QuickDisplay = new PaginationMode(_QuickDisplay);
  private int                       value_;

  private PaginationMode(int value)
  {
    values_[value] = this;
    value_ = value;
  }

  public int value()
  {
    return value_;
  }

  public static PaginationMode from_int(int value)
  {
    // from_int(1) returns Page; codes outside 0 to 2 throw ArrayIndexOutOfBoundsException.
    return values_[value];
  }

  public String toString()
  {
    switch (value_)
    {
      case _Listing:
        return "Listing";
      case _Page:
        return "Page";
      case _QuickDisplay:
        return "QuickDisplay";
      default:
        return "";
    }
  }
  
  private final Object readResolve()
    throws ObjectStreamException
  {
    return from_int(value_);
  }
  
}
