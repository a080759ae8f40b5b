/*
 * Wraps one ROM alerter item: its ordered actions and conditions are exposed as movable lists of
 * wrappers, and its owning alerter is found from the ROM parent. Actions and conditions go through
 * their wrapper handlers rather than a single class, so elements of one list can be of different
 * concrete wrapper types.
 */
package com.torvevia.rebean.wi.impl.reportspec.alerter;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMElementWrapper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpecCollectionUtils;
import com.torvevia.rebean.wi.internal.rom.IAlerter;
import com.torvevia.rebean.wi.internal.rom.IAlerterItem;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerter;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerterAction;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerterCondition;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerterItem;
import com.torvevia.rebean.wi.model.reportspec.MovableList;

import java.io.Serializable;

@WrapperOf(IAlerterItem.class)
public final class RSAlerterItem
    extends
      AbstractROMElementWrapper<IAlerterItem, RSAlerterItem>
    implements
      IRSAlerterItem,
      Serializable {

  private static final long serialVersionUID = 1L;

  public MovableList<IRSAlerterAction> getActions() {
    // Uses the action handler's converter, so each ROM action becomes either a cell or a style
    // action wrapper.
    return ReportSpecCollectionUtils.conversionMovableList(
        IRSAlerterAction.class,
        RSManager.getConverter(AlerterActionWrapperHandler.class),
        getWrapped().getActionsList());
  }

  public MovableList<IRSAlerterCondition> getConditions() {
    // Uses the condition handler's converter, so simple and complex conditions can sit together in
    // the one list.
    return ReportSpecCollectionUtils.conversionMovableList(
        IRSAlerterCondition.class,
        RSManager.getConverter(AlerterConditionWrapperHandler.class),
        getWrapped().getConditionsList());
  }

  public IRSAlerter getAlerter() {
    // Any parent that is not an IAlerter, or no parent at all, returns null.
    final IDesignElement designElement = getWrapped().getParentElement();
    if (designElement instanceof IAlerter) {
      return RSManager.getSimpleWrapper(RSAlerter.class, (IAlerter) designElement);
    }
    return null;
  }

  @Override
  public RSAlerterItem clone() {
    // RSAlerterItem is final, so a simple wrapper for this class fits the copy with no handler
    // lookup.
    final IAlerterItem copy = (IAlerterItem) RSManager.clone((IDesignElement) getWrapped());
    return RSManager.getSimpleWrapper(RSAlerterItem.class, copy);
  }

}
