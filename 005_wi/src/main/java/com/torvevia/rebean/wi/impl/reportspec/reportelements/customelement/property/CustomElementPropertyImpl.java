/*
 * Stands for one custom element property inside a property bag; CustomElementPropertyScanner
 * creates it and CustomElementPropertyBinding handles its values. A property with sub-properties
 * is treated as a read-only group, except fonts, which stay editable single properties. It finds
 * its area by climbing the owner chain through any parent properties.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.property;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.common.model.props.IPropertyBag;
import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.internal.model.props.PropertyImpl;
import com.torvevia.rebean.internal.model.props.PropertyScanner;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.CustomElementAreaImpl;
import com.torvevia.rebean.wi.model.reportspec.IFont;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@PropertyScanner(CustomElementPropertyScanner.class)
@PropertyBinding(CustomElementPropertyBinding.class)
public class CustomElementPropertyImpl extends PropertyImpl implements CustomElementPropertyContainer
{

   /**
    * The whole list is replaced by setProperties rather than merged.
    */
   List<IProperty> subProperties = new ArrayList<IProperty>();

   public CustomElementPropertyImpl(PropertyDef def, IPropertyBag owner)
   {
      super(def, owner);
   }

   public void setProperties(List<IProperty> properties)
   {
      this.subProperties = properties;

   }

   @Override
   public boolean isReadOnly()
   {
      // Fonts have sub-properties yet are edited as one value, so they are never read-only here.
      if (getType().equals(IFont.class))
         return false;

      return hasProperties();
   }

   @Override
   public boolean isAGroup()
   {
      // Fonts are not groups
      if (IFont.class.equals(getType()))
         return false;

      return hasProperties();
   }

   @Override
   public List<String> getFilters()
   {
      return Collections.emptyList();
   }

   @Override
   public List<CustomElementPropertyDef> getPropertyDefs(String filter)
   {
      // The filter is ignored; the children come from this property's definition in the area.
      // Fonts return none, so their sub-properties are not listed as separate rows.
      CustomElementPropertyDef propertyDef = getArea().getProperty(getID());
      if (propertyDef.getType().equals(IFont.class))
         return Collections.emptyList();

      return propertyDef.getProperties();
   }

   @Override
   public CustomElementAreaImpl getArea()
   {
      IPropertyBag owner = getOwner();
      // A nested property's bag is owned by its parent property, so the loop climbs until the
      // owner is no longer a property. That final owner must be the CustomElementAreaImpl or the
      // cast throws.
      while (owner.getOwner() instanceof CustomElementPropertyImpl)
      {
         CustomElementPropertyImpl cp = (CustomElementPropertyImpl) owner.getOwner();
         owner = cp.getOwner();
      }

      return (CustomElementAreaImpl) owner.getOwner();
   }

   @Override
   public List<CustomElementCategoryDef> getCategories(String filter)
   {
      return Collections.emptyList();
   }

   @Override
   public String getName()
   {
      return getDef().getName();
   }
}
