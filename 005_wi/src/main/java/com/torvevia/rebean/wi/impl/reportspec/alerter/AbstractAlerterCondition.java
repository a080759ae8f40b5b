/*
 * Base wrapper that exposes a ROM data alerter condition through the report-spec condition
 * interface, finds its owning alerter item from the ROM parent, and clones by copying the ROM
 * element. Copies go through AlerterConditionWrapperHandler, which RSAlerterItem.getConditions
 * also uses, and the nested T narrows getWrapped for subclasses bound to a specific
 * IDataAlerterCondition subtype.
 */
package com.torvevia.rebean.wi.impl.reportspec.alerter;

import com.torvevia.rebean.wi.impl.reportspec.AbstractROMElementWrapper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.internal.rom.IAlerterItem;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterCondition;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerterCondition;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerterItem;

import java.io.Serializable;

public abstract class AbstractAlerterCondition
    extends
      AbstractROMElementWrapper<IDataAlerterCondition, AbstractAlerterCondition>
    implements
      IRSAlerterCondition,
      Serializable {
  private static final long serialVersionUID = 1L;

  protected AbstractAlerterCondition() {
    super();
  }

  /**
   * Any parent other than an IAlerterItem, or no parent, gives null, because instanceof is false
   * for null.
   */
  public IRSAlerterItem getItem() {
    final IDesignElement element = getWrapped().getParentElement();
    if (element instanceof IAlerterItem) {
      return RSManager.getSimpleWrapper(RSAlerterItem.class, (IAlerterItem) element);
    }
    return null;
  }

  @Override
  public AbstractAlerterCondition clone() {
    // The copy is wrapped through the condition handler, so a copied simple or complex condition
    // is wrapped by whichever class the handler picks.
    final IDataAlerterCondition copy = (IDataAlerterCondition) RSManager.clone((IDesignElement) getWrapped());
    return RSManager.getWrapper(AlerterConditionWrapperHandler.class, copy);
  }

  public static abstract class T<K extends IDataAlerterCondition> extends AbstractAlerterCondition {

    private static final long serialVersionUID = 1L;

    protected T() {
      super();
    }

    @Override
    @SuppressWarnings("unchecked")
    public K getWrapped() {
      // Unchecked cast: a mismatched ROM object only surfaces as a ClassCastException where the
      // caller uses the result as K.
      return (K) super.getWrapped();
    }
  }
}
