/*
 * Exposes a ROM alerter condition with a key object, an operator, literal operands and an object
 * operand. The key and the object operand are stored in the ROM as object identifiers and handed
 * out as dictionary expressions. Both directions go through the session's DocumentSessionCache,
 * which CacheHelper creates on first use. The operator and operands pass straight through to the
 * wrapped condition.
 */
package com.torvevia.rebean.wi.impl.reportspec.alerter;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpecCollectionUtils;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.internal.rom.IDataAlerterComplexCondition;
import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;
import com.torvevia.rebean.wi.model.reportspec.AlerterConditionOperator;
import com.torvevia.rebean.wi.model.reportspec.AlerterOperand;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerterComplexCondition;
import com.torvevia.rebean.wi.model.reportspec.MovableList;
import com.sap.sl.dictionary.DictionaryExpression;

/**
 * An alerter condition comparing a dictionary object, with an operator, to literal operands or to
 * another dictionary object.
 */
@WrapperOf(IDataAlerterComplexCondition.class)
public final class RSAlerterComplexCondition extends AbstractAlerterCondition.T<IDataAlerterComplexCondition> implements IRSAlerterComplexCondition {
  private static final long serialVersionUID = 1L;

  /**
   * A null identifier gives null without touching the session cache; any other is resolved by the
   * dictionary lookup of the session cache.
   */
  private DictionaryExpression toExpression(IObjectIdentifier id) {
    return (id == null) ? null : CacheHelper.getCache(getWrapped().getSession()).getDictionaryObject(id);
  }

  /**
   * A null expression gives null, so passing null to either setter clears the stored key.
   */
  private IObjectIdentifier toIdentifier(DictionaryExpression expression) {
    return (expression == null) ? null : CacheHelper.getCache(getWrapped().getSession()).getIdentifier(expression);
  }

  public DictionaryExpression getExpression() {
    return toExpression(getWrapped().getKey());
  }

  /**
   * Reads the identifier's value directly, with no dictionary lookup, and gives null when no key
   * is set.
   */
  public String getExpressionID() {
    IObjectIdentifier key = getWrapped().getKey();
    return (key == null) ? null : key.getObjectValue();
  }

  public void setExpression(DictionaryExpression expression) {
    getWrapped().setKey(toIdentifier(expression));
  }

  public AlerterConditionOperator getOperator() {
    return getWrapped().getOperator();
  }

  public void setOperator(AlerterConditionOperator operator) {
    getWrapped().setOperator(operator);
  }

  /**
   * The literal operands are handed to ReportSpecCollectionUtils.movableList, so callers can
   * reorder them.
   */
  public MovableList<AlerterOperand> getAlerterOperands() {
    return ReportSpecCollectionUtils.movableList(getWrapped().getLiteralOperands());
  }

  /**
   * Same conversion as getExpression, but from the second stored identifier (keyValue), the object
   * the key is compared with.
   */
  public DictionaryExpression getExpressionOperand() {
    return toExpression(getWrapped().getKeyValue());
  }

  public String getExpressionOperandID() {
    IObjectIdentifier key = getWrapped().getKeyValue();
    return (key == null) ? null : key.getObjectValue();
  }

  public void setExpressionOperand(DictionaryExpression expression) {
    getWrapped().setKeyValue(toIdentifier(expression));
  }
}
