package com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.property;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a category for properties.
 * 
 */
public class CustomElementCategoryDef
{
   private String name;

   private String desc;

   /**
    * Starts as an empty list, so a category that never gets setProperties still reports no
    * properties rather than null.
    */
   private List<CustomElementPropertyDef> properties = new ArrayList<CustomElementPropertyDef>();

   public CustomElementCategoryDef(String name, String description)
   {
      this.name = name;
      this.desc = description;

   }

   /**
    * Get the name of the category
    * 
    * @return The name of the category
    */
   public String getName()
   {
      return name;
   }

   /**
    * Get the description of the category
    * 
    * @return Category description
    */
   public String getDescription()
   {
      return desc;
   }

   /**
    * Get the properties this category contains.
    * 
    * @return List of property definitions
    */
   public List<CustomElementPropertyDef> getProperties()
   {
      return properties;
   }

   /**
    * Replaces the list reference itself, so later changes the caller makes to that list show
    * through getProperties.
    */
   public void setProperties(List<CustomElementPropertyDef> properties)
   {
      this.properties = properties;
   }

   /**
    * Returns the name alone, so a category with a null name gives a null string.
    */
   @Override
   public String toString()
   {
      return getName();
   }
}
