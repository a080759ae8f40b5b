package com.torvevia.rebean.wi;

/**
 * One row of a list of values with several columns.
 */
public interface RowValue
{
   public int getCount();

   public String getItem(int index);

   /**
    * Returns the header of the given column.
    */
   public String getHeader(int index);
}
