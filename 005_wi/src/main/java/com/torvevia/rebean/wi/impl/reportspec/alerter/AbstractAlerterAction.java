/*
 * Base wrapper that exposes a ROM alerter action through the report-spec action interface, finds
 * its owning alerter item from the ROM parent, and clones by copying the ROM element. Copies are
 * wrapped through AlerterActionWrapperHandler, the same handler RSAlerterItem.getActions uses, and
 * the nested T only narrows the getWrapped return type.
 */
package com.torvevia.rebean.wi.impl.reportspec.alerter;

import com.torvevia.rebean.wi.impl.reportspec.AbstractROMElementWrapper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.internal.rom.IAlerterAction;
import com.torvevia.rebean.wi.internal.rom.IAlerterItem;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerterAction;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerterItem;

import java.io.Serializable;

public abstract class AbstractAlerterAction extends AbstractROMElementWrapper<IAlerterAction, AbstractAlerterAction>
    implements
      IRSAlerterAction,
      Serializable {
  private static final long serialVersionUID = 1L;

  protected AbstractAlerterAction() {
    super();
  }

  /**
   * Returns null whenever the ROM parent is not an IAlerterItem, including when there is no
   * parent, because instanceof is false for null.
   */
  public IRSAlerterItem getItem() {
    final IDesignElement element = getWrapped().getParentElement();
    if (element instanceof IAlerterItem) {
      return RSManager.getSimpleWrapper(RSAlerterItem.class, (IAlerterItem) element);
    }
    return null;
  }

  @Override
  public AbstractAlerterAction clone() {
    // The copy is wrapped through the handler rather than a fixed class, so the handler picks the
    // wrapper class for the copy.
    final IAlerterAction copy = (IAlerterAction) RSManager.clone((IDesignElement) getWrapped());
    return RSManager.getWrapper(AlerterActionWrapperHandler.class, copy);
  }

  public static abstract class T<K extends IAlerterAction> extends AbstractAlerterAction {

    private static final long serialVersionUID = 1L;

    protected T() {
      super();
    }

    @Override
    @SuppressWarnings("unchecked")
    public K getWrapped() {
      // Unchecked cast: because of erasure, a ROM object of the wrong type is not caught here but
      // fails with ClassCastException where the caller uses it as K.
      return (K) super.getWrapped();
    }
  }
}
