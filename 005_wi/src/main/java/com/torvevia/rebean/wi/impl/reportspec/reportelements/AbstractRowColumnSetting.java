package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.wi.impl.reportspec.AbstractROMPropertiesWrapper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSLayoutContainer;
import com.torvevia.rebean.wi.model.reportspec.IRowColumnSetting;

import java.io.Serializable;

/**
 * An abstract implementation of the IRowColumnSetting interface's wrapper.
 * This is the base class for the row & column setting wrappers.
 * 
 */

public abstract class AbstractRowColumnSetting 
   extends AbstractROMPropertiesWrapper<IProperties,AbstractRowColumnSetting>
   implements IRowColumnSetting, Serializable
{
   private static final long serialVersionUID = 1L;

   /**
    * Protected constructor.
    */
   protected AbstractRowColumnSetting() {}

   /** 
    * Returns the container of this row or column.
    * 
    * @return IRSLayoutContainer container of this row or column.
    */
   public IRSLayoutContainer getContainer() 
   {
      // The parent of the wrapped ROM properties is mapped to its wrapper through RSManager. The
      // cast throws a ClassCastException if that wrapper is not an IRSLayoutContainer.
      return (IRSLayoutContainer)RSManager.getElement(((IReportElement)getWrapped().getParentElement())); 
   }
   
   /**
    * Returns the "class" property of this row or column, or null if it is not set.
    */
   public final String getClassTag()
   {
      // An unset "class" property yields null rather than failing. The property is looked up again
      // for its value only after this null check.
      if(getWrapped().getPropertyByName("class") != null)
      {
         return (String)getWrapped().getPropertyByName("class").getValue();
      }
      else
         return null;
   }

   /**
    * Sets the "class" property; a null value removes it.
    * 
    * @param classTag the class tag to set
    */
   public void setClassTag(String classTag)
   {
      // Null removes the property instead of storing a null value, so getClassTag then takes its
      // null branch.
      if(classTag == null)
      {
         getWrapped().removePropertyByName("class");
      }
      else
      {
         getWrapped().setPropertyByName("class",classTag);
      }
   }
   
   
   /**
    * Subclasses return a new wrapper around the object RSManager.clone returns, as ColumnSetting
    * does.
    */
   public abstract IRowColumnSetting clone();
   
   /**
    * 
    * Intermediate layer for row and column setting. other wrappers(IRow and IColumn) extends from it.
    * 
    * 
    * @param <K> IRow or IColumn
    */
   public static abstract class T<K extends IProperties> extends AbstractRowColumnSetting
   {
      private static final long serialVersionUID = 1L;
      
      /**
       * Protected constructor.
       */
      protected T() { }
            
      /**
       * Get the ROM object of this row or column.
       * @return the ROM IRow Object or IColumn ROMObject
       */
      @Override
      
      public K getWrapped()
      {
         // Unchecked cast. The wrapped ROM object must be of the type K the subclass declares, or
         // a ClassCastException appears only where the result is used as K.
         return (K)super.getWrapped();
      }
   }

}
