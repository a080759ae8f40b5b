package com.torvevia.rebean.wi.model.expression;

import com.torvevia.sdk.core.model.QualifiedInstanciable;
import com.sap.sl.datasource.DataType;
import com.sap.sl.dictionary.ExpressionQualification;

/**
 * Represents formula expression.
 */
public interface IFormulaExpression extends IFormulaContent, QualifiedInstanciable {
    /**
     * Gets the qualification of the formula expression.
     * @return the qualification of the formula expression
     */
    ExpressionQualification getQualification();

    /**
     * Gets data type of the formula.
     * @return the data type of the formula
     */
    DataType getType();
}
