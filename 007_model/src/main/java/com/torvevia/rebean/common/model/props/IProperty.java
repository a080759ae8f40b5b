package com.torvevia.rebean.common.model.props;

import com.torvevia.rebean.common.model.props.parameter.IParameter;

import java.util.List;

/**
 * A property of a property bag. A property whose value has properties of its own is itself a
 * property bag owner.
 */
public interface IProperty extends IPropertyBagOwner
{
   /**
    * Key, in the metadata a scanner gives for a definition, of the property's name.
    */
   String PROPERTY_NAME = "PROPERTY_NAME";

   String getID();

   PropertyDef getDef();

   String getName();

   Class<?> getType();

   Object getValue();

   void setValue(Object value);

   boolean isReadOnly();

   /**
    * @return true when the value is set on the owner itself rather than taken from elsewhere
    */
   boolean isLocal();

   boolean isDefault();

   Object getDefaultValue();

   /**
    * Drops the value set on the owner itself.
    */
   void resetLocalValue();

   /**
    * @return the bounds the values must keep to, null when there are none
    */
   IParameter getParameters();

   /**
    * @return the values the property may take (IPropertyChoice), empty when it is free
    */
   @SuppressWarnings("rawtypes")
   List getChoices();

   /**
    * @return true when the property has properties of its own
    */
   boolean hasProperties();

   /**
    * @return true when the property only groups the properties below it
    */
   boolean isAGroup();
}
