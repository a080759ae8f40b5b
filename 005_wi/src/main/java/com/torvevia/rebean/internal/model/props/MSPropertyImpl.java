package com.torvevia.rebean.internal.model.props;

import com.torvevia.rebean.common.model.props.IMSProperty;
import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.common.model.props.parameter.IParameter;
import com.torvevia.rebean.internal.util.Cmp;

import java.util.ArrayList;
import java.util.List;

/**
 * The same property of several owners, one entry per owner, the first owner's property first. It
 * is described by the first property; its value is the value they share (null when they differ),
 * and setting or resetting it acts on all of them.
 */
public class MSPropertyImpl implements IMSProperty
{
   private final List<IProperty> properties;

   public MSPropertyImpl(List<IProperty> properties)
   {
      this.properties = new ArrayList<IProperty>(properties);
   }

   private IProperty first()
   {
      return properties.get(0);
   }

   public String getID()
   {
      return first().getID();
   }

   public PropertyDef getDef()
   {
      return first().getDef();
   }

   public String getName()
   {
      return first().getName();
   }

   public Class<?> getType()
   {
      return first().getType();
   }

   public Object getValue()
   {
      Object value = first().getValue();
      for (IProperty property : properties)
      {
         if (!Cmp.equals(value, property.getValue()))
         {
            return null;
         }
      }
      return value;
   }

   public void setValue(Object value)
   {
      for (IProperty property : properties)
      {
         property.setValue(value);
      }
   }

   /**
    * @return true when any of the properties is read-only
    */
   public boolean isReadOnly()
   {
      for (IProperty property : properties)
      {
         if (property.isReadOnly())
         {
            return true;
         }
      }
      return false;
   }

   /**
    * @return true when all of the properties are local
    */
   public boolean isLocal()
   {
      for (IProperty property : properties)
      {
         if (!property.isLocal())
         {
            return false;
         }
      }
      return true;
   }

   /**
    * @return true when all of the properties have their default value
    */
   public boolean isDefault()
   {
      for (IProperty property : properties)
      {
         if (!property.isDefault())
         {
            return false;
         }
      }
      return true;
   }

   public Object getDefaultValue()
   {
      return first().getDefaultValue();
   }

   public void resetLocalValue()
   {
      for (IProperty property : properties)
      {
         property.resetLocalValue();
      }
   }

   public IParameter getParameters()
   {
      return first().getParameters();
   }

   @SuppressWarnings("rawtypes")
   public List getChoices()
   {
      return first().getChoices();
   }

   public boolean hasProperties()
   {
      return first().hasProperties();
   }

   public boolean isAGroup()
   {
      return first().isAGroup();
   }
}
