/*
 * Exposes the style held by a wrapped IAlerterActionStyle through the report spec model, as an
 * IAlerterStyle obtained from RSManager.
 */
package com.torvevia.rebean.wi.impl.reportspec.alerter;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.internal.rom.IAlerterActionStyle;
import com.torvevia.rebean.wi.model.reportspec.IAlerterStyle;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerterActionStyle;

/**
 * An alerter action that applies a style.
 */
@WrapperOf(IAlerterActionStyle.class)
public final class RSAlerterActionStyle extends AbstractAlerterAction.T<IAlerterActionStyle> implements IRSAlerterActionStyle {
  private static final long serialVersionUID = 1L;

  public IAlerterStyle getStyle() {
    // Each call converts the ROM style the wrapped action holds at that moment; nothing is stored
    // here.
    return RSManager.getAlerterStyle(getWrapped().getStyle());
  }
}
