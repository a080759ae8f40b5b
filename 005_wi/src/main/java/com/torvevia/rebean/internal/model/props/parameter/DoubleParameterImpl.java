/*
 * Immutable range of a decimal property, set once by the constructor and read through the getters.
 */
package com.torvevia.rebean.internal.model.props.parameter;

import com.torvevia.rebean.common.model.props.parameter.IParameter;

/**
 * The range of a decimal property: its minimum, maximum and step.
 */
public class DoubleParameterImpl implements IParameter
{
   private final double minimum;

   private final double maximum;

   private final double step;

   /**
    * Stores the values as given, with no check of their order or of the step's sign.
    */
   public DoubleParameterImpl(double minimum, double maximum, double step)
   {
      this.minimum = minimum;
      this.maximum = maximum;
      this.step = step;
   }

   public double getMinimum()
   {
      return minimum;
   }

   public double getMaximum()
   {
      return maximum;
   }

   public double getStep()
   {
      return step;
   }
}
