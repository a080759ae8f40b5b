/*
 * Style wrapper for alerters over a ROM IStyle with ROM property binding. It has no dictionary
 * parent, so both parent accessors throw UnsupportedOperationException.
 */
package com.torvevia.rebean.wi.impl.reportspec.alerter;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.style.AbstractStyle;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.model.reportspec.IAlerterStyle;
import com.torvevia.rebean.wi.model.reportspec.IDictStyle;

@WrapperOf(IStyle.class)
@PropertyBinding(ROMPropertyBinding.class)
public final class AlerterStyle
    extends
      AbstractStyle.T<IStyle>
    implements
      IAlerterStyle {

  private static final long serialVersionUID = 1L;

  @Override
  public IDictStyle getParent() {
    // Throws with no message, unlike setParent, so callers must not walk the parent chain from an
    // alerter style.
    throw new UnsupportedOperationException();
  }

  public void setParent(IDictStyle parent) {
    throw new UnsupportedOperationException("Can't set parent for an alternative style.");
  }
}
