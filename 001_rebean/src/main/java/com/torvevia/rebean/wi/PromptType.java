package com.torvevia.rebean.wi;

/**
 * Description : This class is used as payload to indicate type (Multi-select or Single
 * select) of a prompt.
 */

public final class
PromptType implements EnumItem
{
   /**
    * Indexed by code, and each constructor call stores itself here. The array is declared above
    * the constants, so it exists before they are built.
    */
   private static PromptType[] values_ = new PromptType[3];
   private int value_;
   
   protected PromptType(int i)
   {
      values_[i] = this;
      value_ = i;
   }
   
   public int
   value()
   {
      return value_;
   }
   
   /**
    * Code 2 has no constant and returns null. Codes outside 0 to 2 throw
    * ArrayIndexOutOfBoundsException.
    */
   public static PromptType
   from_int(int i)
   {
      return values_[i];   
   }
   
   public String
   toString()
   {
      switch (value_) {
      case _Mono: return "Mono";
      case _Multi: return "Multi";
      default: break;
      }
      return "";
   }
  
   public static final int _Mono = 0;
   public static final PromptType Mono = new PromptType(_Mono);
   public static final int _Multi = 1;
   public static final PromptType Multi = new PromptType(_Multi);
}
