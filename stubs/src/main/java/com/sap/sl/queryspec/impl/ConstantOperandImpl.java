// Stand-in for the semantic layer's constant operand of a condition: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.parameter.AnswerValue;
import com.sap.sl.queryspec.ConstantOperand;
import org.eclipse.emf.common.util.EList;

public class ConstantOperandImpl extends SlEObject implements ConstantOperand {

    public ConstantOperandImpl() {
        super(SlModel.QUERYSPEC_CONSTANT_OPERAND);
    }

    @SuppressWarnings("unchecked")
    public EList<AnswerValue> getMembers() {
        return (EList<AnswerValue>) get("members");
    }
}
