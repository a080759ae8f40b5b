package com.torvevia.rebean.internal.model.props;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.common.model.props.IsLocal;
import com.torvevia.rebean.common.model.props.parameter.IParameter;
import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.util.ReflectUtils;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/**
 * Base of the bindings: gives the bound property, its id and the target, the object that owns the
 * property's bag. A property is free (no choices, no bounds), has its default value when its value
 * equals the default, and is local when the target says so through the IsLocal mark of the
 * property's getter or, without that mark, when its value is not the default.
 */
public abstract class AbstractPropertyBinding implements IPropertyBinding
{
   private final IProperty property;

   protected AbstractPropertyBinding(IProperty property)
   {
      this.property = property;
   }

   public IProperty getProperty()
   {
      return property;
   }

   /**
    * @return the id of the property's definition
    */
   public String getID()
   {
      return property.getDef().getID();
   }

   /**
    * @return the object that owns the bag of the property
    */
   public Object getTarget()
   {
      return ((PropertyImpl) property).getOwner().getOwner();
   }

   public boolean isDefault()
   {
      return Cmp.equals(getValue(), getDefaultValue());
   }

   public boolean isLocal()
   {
      IsLocal mark = getIsLocal();
      if (mark == null)
      {
         return !isDefault();
      }
      Object target = getTarget();
      try
      {
         Method resolution = target.getClass().getMethod(mark.valueResolution());
         return Boolean.TRUE.equals(ReflectUtils.invokeMethod(target, resolution, new Object[0]));
      }
      catch (NoSuchMethodException e)
      {
         throw new IllegalStateException("No method " + mark.valueResolution() + " in "
            + target.getClass().getName(), e);
      }
   }

   /**
    * @return the IsLocal mark of the target's getter named by the id (the part after its first
    *         '/'), null when there is no such getter or mark
    */
   private IsLocal getIsLocal()
   {
      String id = getID();
      String name = id.substring(id.indexOf('/') + 1);
      try
      {
         return ReflectUtils.getGetter(getTarget(), name).getAnnotation(IsLocal.class);
      }
      catch (IllegalArgumentException e)
      {
         return null;
      }
   }

   public IParameter getParameters()
   {
      return null;
   }

   public List<?> getChoices()
   {
      return Collections.emptyList();
   }
}
