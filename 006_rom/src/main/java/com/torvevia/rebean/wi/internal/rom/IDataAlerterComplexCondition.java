/*
 * Alerter condition made of three parts: a key object identifier, an AlerterConditionOperator, and
 * what the key is tested against. The compared side can be a list of literal AlerterOperand values
 * or a second identifier set as the key value.
 */
package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.wi.model.reportspec.AlerterConditionOperator;
import com.torvevia.rebean.wi.model.reportspec.AlerterOperand;

public interface IDataAlerterComplexCondition extends IDataAlerterCondition {

    public void setKey(IObjectIdentifier oid);

    public IObjectIdentifier getKey();

    public void setOperator(AlerterConditionOperator operator);

    public AlerterConditionOperator getOperator();

    /**
     * Tells callers whether literal operands are present.
     */
    public boolean hasLiteralValue();

    public IList<AlerterOperand> getLiteralOperands();

    public void setKeyValue(IObjectIdentifier oid);

    public IObjectIdentifier getKeyValue();
}
