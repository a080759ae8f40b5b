/*
 * Holds one owner and its property list; the definitions and lookups are worked out from that list
 * on each call.
 */
package com.torvevia.rebean.internal.model.props;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.common.model.props.IPropertyBag;
import com.torvevia.rebean.common.model.props.PropertyDef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The bag of properties made for one owner.
 */
public class PropertyBagImpl implements IPropertyBag
{
   private final Object owner;

   private List<IProperty> properties = new ArrayList<IProperty>();

   public PropertyBagImpl(Object owner)
   {
      this.owner = owner;
   }

   /**
    * Unchecked cast: a wrong expected type fails only where the caller uses the result.
    */
   @SuppressWarnings("unchecked")
   public <T> T getOwner()
   {
      return (T) owner;
   }

   public List<PropertyDef> getPropertyDefs()
   {
      List<PropertyDef> defs = new ArrayList<PropertyDef>(properties.size());
      for (IProperty property : properties)
      {
         defs.add(property.getDef());
      }
      return Collections.unmodifiableList(defs);
   }

   /**
    * Keeps the given list itself, not a copy, so later changes to that list show in the bag.
    */
   public void setInternalProperties(List<IProperty> properties)
   {
      this.properties = properties;
   }

   public List<IProperty> getProperties()
   {
      return Collections.unmodifiableList(properties);
   }

   /**
    * Gives the first property whose definition equals the given one, null when none does.
    */
   public IProperty getPropertyByDef(PropertyDef propertyDef)
   {
      for (IProperty property : properties)
      {
         if (property.getDef().equals(propertyDef))
         {
            return property;
         }
      }
      return null;
   }
}
