package com.torvevia.rebean.internal.model.props;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.common.model.props.IPropertyBag;
import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.common.model.props.ReadOnly;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the PropertyDef constants (public static fields) of the object's class and of the types it
 * extends or implements. Each definition is named after its field and is read-only when the field
 * carries ReadOnly. The definitions of a class are scanned once and kept in the scanner class's
 * dictionary.
 */
public class DefaultPropertyScanner implements IPropertyScanner
{
   /** one dictionary per scanner class, keyed by the scanned class */
   private static final Map<Class<?>, Map<Class<?>, Object>> DICTIONARIES =
      new ConcurrentHashMap<Class<?>, Map<Class<?>, Object>>();

   /** the definitions of the last scan */
   protected List<PropertyDef> defs = new ArrayList<PropertyDef>();

   /** the metadata of the definitions of the last scan */
   protected Map<PropertyDef, Map<Object, Object>> metas = new HashMap<PropertyDef, Map<Object, Object>>();

   @SuppressWarnings("unchecked")
   public List<PropertyDef> getPropertyDefs(Locale locale, Object object)
   {
      Class<? extends Object> clazz = getMasterType(object);
      Map<PropertyDef, Map<Object, Object>> scanned = (Map<PropertyDef, Map<Object, Object>>) getDictionary().get(clazz);
      if (scanned == null)
      {
         scanned = new LinkedHashMap<PropertyDef, Map<Object, Object>>();
         for (Field field : clazz.getFields())
         {
            int modifiers = field.getModifiers();
            if (PropertyDef.class.equals(field.getType()) && Modifier.isPublic(modifiers)
               && Modifier.isStatic(modifiers))
            {
               Map<Object, Object> meta = new HashMap<Object, Object>();
               meta.put(IProperty.PROPERTY_NAME, field.getName());
               meta.put(ReadOnly.class, field.getAnnotation(ReadOnly.class));
               try
               {
                  scanned.put((PropertyDef) field.get(null), meta);
               }
               catch (IllegalAccessException e)
               {
                  throw new IllegalStateException(e);
               }
            }
         }
         getDictionary().put(clazz, scanned);
      }
      defs = new ArrayList<PropertyDef>(scanned.keySet());
      metas = new HashMap<PropertyDef, Map<Object, Object>>(scanned);
      return Collections.unmodifiableList(defs);
   }

   /**
    * The filter is not used: every definition is given.
    */
   public List<PropertyDef> getPropertyDefs(Locale locale, Object object, String filter)
   {
      return getPropertyDefs(locale, object);
   }

   public Map<Object, Object> getMetas(PropertyDef propertyDef)
   {
      return metas.get(propertyDef);
   }

   public IProperty createProperty(Locale locale, PropertyDef propertyDef, IPropertyBag owner)
   {
      return new PropertyImpl(propertyDef, owner);
   }

   /**
    * @return the class whose definitions are scanned: the object's class
    */
   protected Class<? extends Object> getMasterType(Object object)
   {
      return object.getClass();
   }

   /**
    * @return the dictionary of this scanner class, where a scan result is kept by scanned class
    */
   protected Map<Class<?>, Object> getDictionary()
   {
      Map<Class<?>, Object> dictionary = DICTIONARIES.get(getClass());
      if (dictionary == null)
      {
         DICTIONARIES.putIfAbsent(getClass(), new ConcurrentHashMap<Class<?>, Object>());
         dictionary = DICTIONARIES.get(getClass());
      }
      return dictionary;
   }
}
