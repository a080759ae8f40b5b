package com.torvevia.rebean.common.model.props;

import java.util.List;

/**
 * The properties of one owner, in the order its scanner found their definitions.
 */
public interface IPropertyBag
{
   /**
    * @return the object whose properties these are (a property bag owner), as the type the caller
    *         reads it as
    */
   <T> T getOwner();

   /**
    * @return the definitions of the properties, in their order, read-only
    */
   List<PropertyDef> getPropertyDefs();

   /**
    * @return the properties, read-only
    */
   List<IProperty> getProperties();

   /**
    * @return the property of this bag with the definition's id, null when the bag has none
    */
   IProperty getPropertyByDef(PropertyDef propertyDef);
}
