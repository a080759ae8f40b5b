/*
 * Reads and writes the four padding sides of a wrapped ROM property set, each kept as a Unit under
 * padding-bottom, padding-left, padding-right or padding-top. Setters wrap the int in a metric
 * Unit, and getters return the stored Unit's metric value. All of them reach the wrapped object by
 * property name through two private helpers. The ROMPropertyName annotations tie each getter to
 * its ROM property for the property binding, and clone wraps the copy made by RSManager.clone
 * rather than the wrapped object itself.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMPropertiesWrapper;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyName;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.model.reportspec.IPadding;
import com.torvevia.rebean.wi.model.reportspec.Unit;

import java.io.Serializable;

/**
 * Implementation of the IPadding interface.
 * 
 *
 */
@PropertyBinding(ROMPropertyBinding.class)
@WrapperOf(IProperties.class)
public class PaddingImpl extends AbstractROMPropertiesWrapper<IProperties, PaddingImpl> implements IPadding, Serializable
{
   private static final long serialVersionUID = 1L;
   
   /**
    * {@inheritDoc}
    */
   @ROMPropertyName("padding-bottom")
   public int getBottomPadding()
   {
      // The cast needs a Unit stored under the name; a value of any other class throws
      // ClassCastException here.
      Unit u = (Unit)getROMValue("padding-bottom");
      return u.getMetricValue();
   }

   /**
    * {@inheritDoc}
    */
   @ROMPropertyName("padding-left")
   public int getLeftPadding()
   {
      Unit u = (Unit)getROMValue("padding-left");
      return u.getMetricValue();
   }

   /**
    * {@inheritDoc}
    */
   @ROMPropertyName("padding-right")
   public int getRightPadding()
   {
      Unit u = (Unit)getROMValue("padding-right");
      return u.getMetricValue();
   }

   /**
    * {@inheritDoc}
    */
   @ROMPropertyName("padding-top")
   public int getTopPadding()
   {
      Unit u = (Unit)getROMValue("padding-top");
      return u.getMetricValue();
   }

   /**
    * {@inheritDoc}
    */
   public void setBottomPadding(int padding)
   {
      // For example, setBottomPadding(12) stores Unit(12, metric) under padding-bottom, and
      // getBottomPadding later returns that Unit's metric value.
      Unit u = new Unit(padding, Unit.UnitType.metric);
      setROMValue("padding-bottom", u);
   }

   /**
    * Sets the left padding, in metric units.
    */
   public void setLeftPadding(int padding)
   {
      Unit u = new Unit(padding, Unit.UnitType.metric);
      setROMValue("padding-left", u);
   }

   /**
    * Sets the right padding, in metric units.
    */
   public void setRightPadding(int padding)
   {
      Unit u = new Unit(padding, Unit.UnitType.metric);
      setROMValue("padding-right", u);
   }
   
   /**
    * Sets the top padding, in metric units.
    */
   public void setTopPadding(int padding)
   {
      Unit u = new Unit(padding, Unit.UnitType.metric);
      setROMValue("padding-top", u);
   }

   private Object getROMValue(String tagName)
   {
      // There is no null check, so reading a property name the wrapped object does not hold fails
      // instead of returning a default.
      return getWrapped().getPropertyByName(tagName).getValue();
   }
   
   private void setROMValue(String tagName, Object value)
   {
      getWrapped().setPropertyByName(tagName, value);
   }

   /**
    * Clones PaddingImpl
    * 
    * @return PaddingImpl
    */
   public PaddingImpl clone()
   {
      // The wrapped object is cast to IDesignElement for RSManager.clone and the result back to
      // IProperties, so the wrapped object must be both.
      IProperties copy = (IProperties)RSManager.clone((IDesignElement)getWrapped());
      // The copy gets its own wrapper, so the clone and this instance wrap different ROM objects.
      return RSManager.getSimpleWrapper(PaddingImpl.class, copy);
   }
   
   
}
