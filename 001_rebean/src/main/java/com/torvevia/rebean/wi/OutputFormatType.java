/*
 * Lists eight output formats as singleton instances with codes 0 to 7, each registering itself in
 * a static array as it is built. from_int reads that array by code, and readResolve uses it so
 * deserialized values are the existing constants.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class OutputFormatType implements Serializable, EnumItem
{
  /**
   * Declared ahead of the constants so the array exists when their constructors store into it; its
   * length of 8 has to cover every code.
   */
  private static OutputFormatType[] values_ = new OutputFormatType[8];
  private int                       value_;

  public static final int     _HTML                           = 0;
  public static final OutputFormatType HTML = new OutputFormatType(_HTML);
  public static final int     _PDF                            = 1;
  public static final OutputFormatType PDF = new OutputFormatType (_PDF);
  public static final int     _XLS                            = 2;
  public static final OutputFormatType XLS = new OutputFormatType (_XLS);
  public static final int     _DHTML                          = 3;
  public static final OutputFormatType DHTML = new OutputFormatType (_DHTML);
  public static final int     _XML                            = 4;
  public static final OutputFormatType XML = new OutputFormatType (_XML);
  public static final int     _XLSDataCentric                 = 5;
  public static final OutputFormatType XLSDataCentric = new OutputFormatType (_XLSDataCentric);
  public static final int     _CSV                            = 6;
  public static final OutputFormatType CSV = new OutputFormatType (_CSV);
  public static final int     _MHTML                          = 7;
  public static final OutputFormatType MHTML = new OutputFormatType (_MHTML);

  /**
   * Stores this instance at index value, so a second instance built with the same code would
   * replace the one registered there.
   */
  protected OutputFormatType (int value)
  {
    values_[value] = this;
    value_ = value;

  }

  public int value ()
  {
    return value_;
  }

  private Object readResolve () throws ObjectStreamException
  {
    return from_int (value_);
  }

  /**
   * A plain index lookup: from_int(5) returns XLSDataCentric, and a code outside 0 to 7 throws
   * ArrayIndexOutOfBoundsException.
   */
  public static OutputFormatType from_int (int value)
  {
    return values_[value];
  }

  public String toString ()
  {
    switch (value_)
    {
      case _HTML:
        return "HTML";
      case _PDF:
        return "PDF";
      case _XLS:
        return "XLS";
      case _DHTML:
        return "DHTML";
      case _XML:
        return "XML";
      case _XLSDataCentric:
        return "XLSDataCentric";
      case _CSV:
        return "CSV";
      case _MHTML:
        return "MHTML";
      default:
        return "";
    }

  }

}
