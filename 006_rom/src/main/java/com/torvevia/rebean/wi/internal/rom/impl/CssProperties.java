package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IPropertyDef;

import java.io.Serializable;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Holds map to deserialize into a definition-map and unhandled key => values map.
 */
public class CssProperties implements Comparable<CssProperties>, Serializable
{
   /**
    * Generated UID.
    */
   private static final long serialVersionUID = 1L;
   
   /**
    * Key string.
    */
   private String            key_;
   
   /**
    * Map of properties (name/value pairs).
    */
   private SortedMap<String, String> properties_ = new TreeMap<String, String>();
   
   /**
    * Getter for key string.
    * 
    * @return the key string.
    */
   public String getKey()
   {
      return key_;
   }

   /**
    * Setter for key string.
    * 
    * @param key the key string.
    */
   public void setKey(String key)
   {
      this.key_ = key;
   }

   /**
    * Getter for properties.
    * 
    * @return this object properties.
    */
   public SortedMap<String, String> getProperties()
   {
      return properties_;
   }
   
   /**
    * Set a property.
    * 
    * @param key property name
    * @param value property value.
    */
   public void put(String key, String value)
   {
      properties_.put(key, value);
   }

   /**
    * @param map property map.
    * @param definition definition to query for.
    * @return the property value for the given definition, or <tt>null</tt> if
    * the value for this property as not been set for this element.
    */
   public PropertyValue getProperty(PropertyMap map, IPropertyDef definition)
   {
      // Values are stored as raw strings keyed by the definition name and are converted again on
      // every read.
      String value = properties_.get(definition.getName());
      if (value == null)
      {
         return null;
      }
      
      // assert that value is compatible with the property definition.
      if (!definition.getValueDef().isCompatible(value))
      {
         throw new IllegalArgumentException("Object ("
            + value.getClass() + ") type is not one expected ("
            + definition.getValueDef() + ")");
      }

      // The owning map is handed to the conversion as context, so the same string can yield
      // different values for different elements.
      Object newValue = definition.getValueDef().createValue(value,
            definition, map);

      // Even a compatible string is rejected when the converted value is not one of the
      // definition's choices.
      if (definition.hasChoices() && (!definition.getChoices().contains(newValue)))
      {
         throw new IllegalArgumentException("Unexpected value");
      }
      return PropertyValue.createPropertyValue(definition, newValue, null);
   }
   
   /**
    * Clean up the content of this instance.
    */
   public void clean()
   {
      key_ = null;
      properties_.clear();
   }

   /**
    * {@inheritDoc}
    */
   public int compareTo(CssProperties o)
   {
      // Ordering is by key alone; a null key on either side throws NullPointerException, and the
      // sorted maps in CssReport depend on this order.
      return key_.compareTo(o.key_);
   }
   
   /**
    * {@inheritDoc}
    */
   @Override
   public boolean equals(Object o)
   {
      // Only the keys are compared, never the properties, and an object without a key is never
      // equal to anything.
      if (key_ == null) 
      {
         return false;
      }
      
      if (o instanceof CssProperties)
      {
         return key_.equals(((CssProperties) o).key_);
      }
      
      return false;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int hashCode()
   {
      final int prime = 31;
      int result = 1;
      // The hash depends only on the key, to match equals; a null key hashes to 31 * 1 + 0 = 31.
      result = prime * result + ((key_ == null) ? 0 : key_.hashCode());
      return result;
   }
}
