package com.torvevia.rebean.wi.impl.reportspec.style;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.internal.rom.IReferenceValue;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.model.reportspec.IDictStyle;
import com.torvevia.rebean.wi.model.reportspec.ILocalStyle;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.sdk.core.contract.Check;

/**
 * Style specific to a report element. Even though the model's hierarchy doesn't reflect it, the parent
 * of a local style is a DictStyle implementation
 */
@WrapperOf(IReportElement.class)
public final class LocalStyle extends AbstractStyle.T<IReportElement> implements ILocalStyle

{
   private static final long serialVersionUID = 1;

   /**
    * Return the dictionary style referenced by the element's style property.
    */
   public DictStyle getParent()
   {
      // The parent is kept in the element's "style" property, not "parent-style" as on DictStyle.
      if (getWrapped().getPropertyByName("style") == null
         || getWrapped().getPropertyByName("style").getValue() == null)
         return null;
      IStyle style = (IStyle) ((IReferenceValue) getWrapped().getPropertyByName("style").getValue()).getDesignElement();
      return (DictStyle) RSManager.getStyle(style);
   }

   /**
    * Set the parent style; a null parent removes the reference.
    */
   public void setParent(IDictStyle parent)
   {
      // Null removes the "style" reference. Otherwise the dictionary style's underlying IStyle is
      // stored.
      DictStyle s = Check.isInstanceOfOrNull(parent, DictStyle.class, "parent");
      if (s == null)
         getWrapped().removePropertyByName("style");
      else
         getWrapped().setPropertyByName("style", s.getWrapped());
   }

   public IRSReportElement getElement()
   {
      // The report element this local style wraps.
      return RSManager.getElement(getWrapped());
   }
}
