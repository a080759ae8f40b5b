/*
 * Presents a style's properties element as a background filled with a color: a new wrapper writes
 * FillType.COLOR into "background-fill" after the base initialization, and cloning copies the
 * wrapped design element and wraps the copy as another ColorBackgroundImpl.
 */
package com.torvevia.rebean.wi.impl.reportspec.style;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.model.reportspec.FillType;
import com.torvevia.rebean.wi.model.reportspec.IColorBackground;

/**
 * A background filled with a color.
 */
@PropertyBinding(ROMPropertyBinding.class)
@WrapperOf(IProperties.class)
public class ColorBackgroundImpl extends BackgroundImpl<ColorBackgroundImpl> implements IColorBackground
{
   private static final long serialVersionUID = 1;

   /**
    * A new background gets its fill type here.
    */
   public void postInitializer()
   {
      super.postInitializer();
      // The fill type is written by this subclass, so each background kind stores its own FillType
      // value.
      setROMValue("background-fill", FillType.COLOR);
   }

   public ColorBackgroundImpl clone()
   {
      // RSManager.clone is given the wrapped element, so the clone wraps its own copy rather than
      // this background's element.
      IProperties copy = (IProperties) RSManager.clone((IDesignElement) getWrapped());
      return RSManager.getSimpleWrapper(ColorBackgroundImpl.class, copy);
   }
}
