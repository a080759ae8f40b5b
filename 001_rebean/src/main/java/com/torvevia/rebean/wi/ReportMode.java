/*
 * Two report modes, Viewing (0) and Analysis (1), as constants that register themselves in values_
 * when constructed. from_int reads that array, so any index other than 0 or 1 throws
 * ArrayIndexOutOfBoundsException.
 */
package com.torvevia.rebean.wi;

import java.io.Serializable;

/**
 * Indicates the mode of a report:
 * <ul>
 * <li><code>Viewing</code></li>
 * <li><code>Analysis</code></li>
 * </ul>
 */
public final class
   ReportMode
   implements Serializable, EnumItem
{
   protected ReportMode(int i)
   {
      values_[i] = this;
      value_ = i;
   }

   public int
   value()
   {
      return value_;
   }

   public static ReportMode
   from_int(int i)
   {
      return values_[i];
   }

   public String
   toString()
   {
      switch (value_) {
      case _Viewing: return "Viewing";
      case _Analysis: return "Analysis";
      }
      return "";
   }

   /**
    * Must stay declared above the constants, because static fields initialize in text order and
    * the constructor writes into this array.
    */
   private static ReportMode[] values_ = new ReportMode[2];
   private int value_;

   public final static  int  _Viewing =  0;
   public final static ReportMode Viewing = new ReportMode(_Viewing);
   public final static  int  _Analysis =  1;
   public final static ReportMode Analysis = new ReportMode(_Analysis);
};
