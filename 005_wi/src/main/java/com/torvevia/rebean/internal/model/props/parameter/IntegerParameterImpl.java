/*
 * Immutable range of an integer property, the int counterpart of the decimal range, set once and
 * read through the getters.
 */
package com.torvevia.rebean.internal.model.props.parameter;

import com.torvevia.rebean.common.model.props.parameter.IParameter;

/**
 * The range of an integer property: its minimum, maximum and step.
 */
public class IntegerParameterImpl implements IParameter
{
   private final int minimum;

   private final int maximum;

   private final int step;

   /**
    * Stores the values as given, unchecked for order or step sign.
    */
   public IntegerParameterImpl(int minimum, int maximum, int step)
   {
      this.minimum = minimum;
      this.maximum = maximum;
      this.step = step;
   }

   public int getMinimum()
   {
      return minimum;
   }

   public int getMaximum()
   {
      return maximum;
   }

   public int getStep()
   {
      return step;
   }
}
