package com.torvevia.rebean.internal.model.props;

import com.torvevia.rebean.common.model.props.parameter.IParameter;

import java.util.List;

/**
 * Reads and writes the value of one property on the object that owns the property's bag.
 */
public interface IPropertyBinding
{
   Class<?> getType();

   Object getValue();

   void setValue(Object value);

   boolean isReadOnly();

   Object getDefaultValue();

   /**
    * Drops the value set on the owner itself.
    */
   void resetLocalValue();

   boolean isLocal();

   boolean isDefault();

   /**
    * @return the bounds the values must keep to, null when there are none
    */
   IParameter getParameters();

   /**
    * @return the values the property may take, empty when it is free
    */
   List<?> getChoices();
}
