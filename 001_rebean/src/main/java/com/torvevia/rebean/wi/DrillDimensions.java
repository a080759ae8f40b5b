package com.torvevia.rebean.wi;

/**
 * The dimensions of a drill hierarchy.
 */
public interface DrillDimensions
{
   /**
    * @return the number of dimensions
    */
   public int getCount();

   /**
    * @param index the position of the dimension
    * @return the dimension at this position
    */
   public DrillDimension getItem(int index);
}
