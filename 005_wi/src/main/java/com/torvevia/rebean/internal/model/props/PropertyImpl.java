package com.torvevia.rebean.internal.model.props;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.common.model.props.IPropertyBag;
import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.common.model.props.parameter.IParameter;

import java.util.Collections;
import java.util.List;

/**
 * A property of a bag: its definition and name, and the binding that reads and writes its value on
 * the bag's owner. An unbound property is read-only and has no value.
 */
public class PropertyImpl implements IProperty
{
   private final PropertyDef def;

   private final IPropertyBag owner;

   private String name;

   private boolean forcedReadOnly;

   private IPropertyBinding binding;

   public PropertyImpl(PropertyDef def, IPropertyBag owner)
   {
      this.def = def;
      this.owner = owner;
      this.name = def.getName();
   }

   public PropertyDef getDef()
   {
      return def;
   }

   public String getID()
   {
      return def.getID();
   }

   public String getName()
   {
      return name;
   }

   public void setName(String name)
   {
      this.name = name;
   }

   /**
    * @return the bag the property belongs to
    */
   public IPropertyBag getOwner()
   {
      return owner;
   }

   public IPropertyBinding getBinding()
   {
      return binding;
   }

   public void setBinding(IPropertyBinding binding)
   {
      this.binding = binding;
   }

   /**
    * Makes the property read-only whatever its binding says.
    */
   public void forceReadOnly()
   {
      forcedReadOnly = true;
   }

   public Class<?> getType()
   {
      return binding == null ? Object.class : binding.getType();
   }

   public Object getValue()
   {
      return binding == null ? null : binding.getValue();
   }

   public void setValue(Object value)
   {
      if (isReadOnly())
      {
         throw new UnsupportedOperationException("Read-only property " + getID());
      }
      binding.setValue(value);
   }

   public boolean isReadOnly()
   {
      return forcedReadOnly || binding == null || binding.isReadOnly();
   }

   public boolean isLocal()
   {
      return binding != null && binding.isLocal();
   }

   public boolean isDefault()
   {
      return binding == null || binding.isDefault();
   }

   public Object getDefaultValue()
   {
      return binding == null ? null : binding.getDefaultValue();
   }

   public void resetLocalValue()
   {
      if (binding != null)
      {
         binding.resetLocalValue();
      }
   }

   public IParameter getParameters()
   {
      return binding == null ? null : binding.getParameters();
   }

   @SuppressWarnings("rawtypes")
   public List getChoices()
   {
      return binding == null ? Collections.emptyList() : binding.getChoices();
   }

   /**
    * @return true when the definition says the property holds a nested element
    */
   public boolean hasProperties()
   {
      return def.isNested();
   }

   public boolean isAGroup()
   {
      return false;
   }

   @Override
   public String toString()
   {
      return "Property " + getID();
   }
}
