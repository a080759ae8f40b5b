/*
 * Converts a container's CustomElementPropertyDef list into generic PropertyDef objects and
 * creates a CustomElementPropertyImpl for each. Every PropertyDef made is recorded with a meta map
 * holding its name and a ReadOnly key. getMetas finds only defs this same scanner instance
 * created.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.property;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.common.model.props.IPropertyBag;
import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.common.model.props.ReadOnly;
import com.torvevia.rebean.internal.model.props.IPropertyScanner;
import com.torvevia.rebean.wi.model.reportspec.IFont;
import com.torvevia.sdk.core.contract.Check;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CustomElementPropertyScanner implements IPropertyScanner
{
   /**
    * Grows with every scan and is never cleared.
    */
   private List<PropertyDef> defs;

   /**
    * Keyed by the PropertyDef instances made here; an unknown def gets null from getMetas.
    */
   private Map<PropertyDef, Map<Object, Object>> metas;

   public CustomElementPropertyScanner()
   {
      this.defs = new ArrayList<PropertyDef>();
      this.metas = new HashMap<PropertyDef, Map<Object, Object>>();
   }

   public List<PropertyDef> getPropertyDefs(Locale locale, Object object)
   {
      CustomElementPropertyContainer container = Check
         .isInstanceOf(object, CustomElementPropertyContainer.class, "object");
      List<PropertyDef> propertyDefs = new ArrayList<PropertyDef>();

      // A container with filters contributes each filter's defs in turn; one without filters uses
      // the top-level null filter. CustomElementPropertyImpl returns no filters, so it always
      // takes the null path.
      List<String> filters = container.getFilters();
      if (filters.size() > 0)
      {
         for (String group : filters)
            getPropertyDefs(container, group, propertyDefs);
      }
      else
         getPropertyDefs(container, null, propertyDefs);

      // Callers get a read-only view of the collected list.
      return Collections.unmodifiableList(propertyDefs);
   }

   private void getPropertyDefs(CustomElementPropertyContainer container, String group,
      List<PropertyDef> propertyDefs)
   {
      List<CustomElementPropertyDef> properties = container.getPropertyDefs(group);
      for (CustomElementPropertyDef customElementPropertyDef : properties)
         propertyDefs.add(createPropertyDef(customElementPropertyDef));

   }

   public PropertyDef createPropertyDef(CustomElementPropertyDef customElementPropertyDef)
   {
      // The last argument marks whether the def has children, which is always false for fonts.
      PropertyDef pdef = new PropertyDef(customElementPropertyDef.getId(), customElementPropertyDef
         .getName(), customElementPropertyDef.getDescription(),
         hasProperties(customElementPropertyDef));

      this.defs.add(pdef);

      Map<Object, Object> meta = new HashMap<Object, Object>();
      meta.put(IProperty.PROPERTY_NAME, pdef.getName());
      // ReadOnly is present as a key with a null value.
      meta.put(ReadOnly.class, null);
      this.metas.put(pdef, meta);

      return pdef;
   }

   private boolean hasProperties(CustomElementPropertyDef customElementPropertyDef)
   {
      if (customElementPropertyDef.getType().equals(IFont.class))
         return false;

      return customElementPropertyDef.getProperties().size() > 0;
   }

   @Override
   public List<PropertyDef> getPropertyDefs(Locale locale, Object object, String filter)
   {
      // A null filter means the full unfiltered scan; otherwise only that filter's defs are
      // returned.
      if (filter == null)
         return getPropertyDefs(locale, object);

      CustomElementPropertyContainer container = Check
         .isInstanceOf(object, CustomElementPropertyContainer.class, "object");
      List<PropertyDef> propertyDefs = new ArrayList<PropertyDef>();
      getPropertyDefs(container, filter, propertyDefs);

      return Collections.unmodifiableList(propertyDefs);
   }

   @Override
   public Map<Object, Object> getMetas(PropertyDef def)
   {
      return this.metas.get(def);
   }

   @Override
   public IProperty createProperty(Locale locale, PropertyDef def, IPropertyBag owner)
   {
      return new CustomElementPropertyImpl(def, owner);
   }
}
