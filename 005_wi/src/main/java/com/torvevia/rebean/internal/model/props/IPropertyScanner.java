package com.torvevia.rebean.internal.model.props;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.common.model.props.IPropertyBag;
import com.torvevia.rebean.common.model.props.PropertyDef;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Finds the property definitions of an object and makes the properties of its bag. The metadata of
 * a definition (its name under IProperty.PROPERTY_NAME, a read-only mark under ReadOnly.class) is
 * kept from the last scan.
 */
public interface IPropertyScanner
{
   List<PropertyDef> getPropertyDefs(Locale locale, Object object);

   /**
    * @param filter the part of the properties to give (a filter, an info store name), null for all
    */
   List<PropertyDef> getPropertyDefs(Locale locale, Object object, String filter);

   Map<Object, Object> getMetas(PropertyDef propertyDef);

   IProperty createProperty(Locale locale, PropertyDef propertyDef, IPropertyBag owner);
}
