package com.torvevia.rebean.internal.model.props.parameter;

import com.torvevia.rebean.common.model.props.parameter.IParameter;

/**
 * The bound of a text property: its greatest length.
 */
public class StringParameterImpl implements IParameter
{
   private final int maxLength;

   public StringParameterImpl(int maxLength)
   {
      this.maxLength = maxLength;
   }

   public int getMaxLength()
   {
      return maxLength;
   }
}
