/*
 * Wraps a style element kept in a style dictionary and links it to other dictionary styles through
 * the "parent-style" reference property. getDictionary and getParent walk from the wrapped element
 * to wrappers obtained from RSManager, and setParent writes or removes that same property.
 */
package com.torvevia.rebean.wi.impl.reportspec.style;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IReferenceValue;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.IStyleDict;
import com.torvevia.rebean.wi.model.reportspec.IDictStyle;
import com.torvevia.rebean.wi.model.reportspec.IStyleDictionary;
import com.torvevia.sdk.core.contract.Check;

/**
 * Style implementation class.
 */
@PropertyBinding(ROMPropertyBinding.class)
@WrapperOf(IStyle.class)
public final class DictStyle extends AbstractStyle.T<IStyle> implements IDictStyle

{
   private static final long serialVersionUID = 1;

   /**
    * Return the dictionary associated to this style.
    */
   public IStyleDictionary getDictionary()
   {
      IDesignElement element = getWrapped().getParentElement();
      // A style whose parent element is not a style dictionary has no dictionary, so null is
      // returned.
      if (element instanceof IStyleDict)
      {
         return (StyleDictionary) RSManager.getSimpleWrapper(StyleDictionary.class, (IStyleDict) element);
      }
      return null;
   }

   /**
    * Clones the style.
    */
   public DictStyle clone()
   {
      // The copied element is turned back into a wrapper by RSManager.getStyle, the same lookup
      // that getParent uses.
      IStyle copy = RSManager.clone(getWrapped());
      return (DictStyle) RSManager.getStyle(copy);
   }

   /**
    * Return the style referenced by the parent-style property.
    */
   public DictStyle getParent()
   {
      // Both the property and its value may be missing; either case means no parent, and the check
      // must come before the cast to IReferenceValue.
      if (getWrapped().getPropertyByName("parent-style") == null
            || getWrapped().getPropertyByName("parent-style").getValue() == null)
         return null;
      IStyle style = (IStyle) ((IReferenceValue) getWrapped().getPropertyByName("parent-style").getValue()).getDesignElement();
      return (DictStyle) RSManager.getStyle(style);
   }

   /**
    * Set the parent style; a null parent removes the reference.
    */
   public void setParent(IDictStyle parent)
   {
      // Only DictStyle parents are accepted, because their wrapped IStyle is what gets stored;
      // null passes the check and clears the reference.
      DictStyle s = Check.isInstanceOfOrNull(parent, DictStyle.class, "parent");
      if (s == null)
         getWrapped().removePropertyByName("parent-style");
      else
         getWrapped().setPropertyByName("parent-style", s.getWrapped());
   }

   /**
    * Return the style ID.
    */
   public int getSID()
   {
      return getWrapped().getID();
   }
}
