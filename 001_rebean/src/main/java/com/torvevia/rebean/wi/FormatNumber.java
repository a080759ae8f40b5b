package com.torvevia.rebean.wi;

/**
 * A number, date or text format.
 */
public interface FormatNumber
{
   /**
    * @return the kind of format
    */
   public FormatNumberType getType();

   /**
    * @return the template for positive values
    */
   public String getPositive();

   /**
    * @return the template for negative values
    */
   public String getNegative();

   /**
    * @return the template for zero
    */
   public String getZero();

   /**
    * @return the template for undefined values
    */
   public String getUndefined();

   /**
    * @return a value formatted with this format
    */
   public String getSample();
}
