package com.torvevia.rebean.internal.model.props.parameter;

import com.torvevia.rebean.common.model.props.parameter.IParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The kinds of colour a colour property accepts (a plain colour class, a gradient ...).
 */
public class ColorParameterImpl implements IParameter
{
   private final List<Class<?>> acceptedTypes;

   public ColorParameterImpl(List<Class<?>> acceptedTypes)
   {
      this.acceptedTypes = new ArrayList<Class<?>>(acceptedTypes);
   }

   /**
    * @return the accepted colour types, read-only
    */
   public List<Class<?>> getAcceptedTypes()
   {
      return Collections.unmodifiableList(acceptedTypes);
   }
}
