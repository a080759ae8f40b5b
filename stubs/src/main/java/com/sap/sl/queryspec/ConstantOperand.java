// Stand-in for the semantic layer's constant operand of a condition.
package com.sap.sl.queryspec;

import com.sap.sl.parameter.AnswerValue;
import org.eclipse.emf.common.util.EList;

public interface ConstantOperand extends Operand {
    EList<AnswerValue> getMembers();
}
