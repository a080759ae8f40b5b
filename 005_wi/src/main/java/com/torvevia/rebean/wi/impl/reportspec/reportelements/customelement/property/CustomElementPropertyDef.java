package com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.property;

import com.torvevia.rebean.common.model.props.parameter.IParameter;
import com.torvevia.rebean.wi.model.props.parameter.IUnitParameter;
import com.torvevia.rebean.wi.model.reportspec.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * The definition of a custom element property: its id (a child's id is prefixed with its
 * parent's), name, description, value type, default value as text, choices, range parameter and
 * sub-properties.
 */
public class CustomElementPropertyDef
{
   private String id;

   private String name;

   private String description;

   private Class<?> type;

   /**
    * The number type of a property measured in units; its type is then Unit.
    */
   private Class<?> unitType;

   private String defaultValue;

   private IParameter parameter;

   private List<Object> choices = new ArrayList<Object>();

   private List<CustomElementPropertyDef> properties = new ArrayList<CustomElementPropertyDef>();

   public String getId()
   {
      return id;
   }

   public void setId(String id)
   {
      this.id = id;
   }

   public String getName()
   {
      return name;
   }

   public void setName(String name)
   {
      this.name = name;
   }

   public String getDescription()
   {
      return description;
   }

   public void setDescription(String description)
   {
      this.description = description;
   }

   public Class<?> getType()
   {
      return type;
   }

   public void setType(Class<?> type)
   {
      this.type = type;
   }

   public Class<?> getUnitType()
   {
      return unitType;
   }

   public String getDefaultValue()
   {
      return defaultValue;
   }

   public void setDefaultValue(String defaultValue)
   {
      this.defaultValue = defaultValue;
   }

   public IParameter getParameter()
   {
      return parameter;
   }

   /**
    * A unit parameter makes the property a Unit one; its former type is kept as the unit type.
    */
   public void setParameter(IParameter parameter)
   {
      this.parameter = parameter;
      if (parameter instanceof IUnitParameter && this.type != Unit.class)
      {
         this.unitType = this.type;
         this.type = Unit.class;
      }
   }

   /**
    * @return the live list of the choices
    */
   public List<Object> getChoices()
   {
      return choices;
   }

   /**
    * @return the live list of the sub-properties
    */
   public List<CustomElementPropertyDef> getProperties()
   {
      return properties;
   }

   public void setProperties(List<CustomElementPropertyDef> properties)
   {
      this.properties = properties;
   }

   @Override
   public String toString()
   {
      return getId();
   }
}
