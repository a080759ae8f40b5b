package com.torvevia.rebean.wi.model.expression;

import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.function.FunctionType;

/**
 * Represents information about function call used in an expression.
 * <p>
 * If the arguments disclose expressions or constants it's user responsibility to analyse them.
 */
public interface IFormulaFunctionCall {
    /**
     * Returns the type of function.
     * @return the type of function
     * @see FunctionType
     */
    FunctionType getFunctionType();

    /**
     * get the first argument by one of its Types. The interpretation is user responsibility. Returns the right object
     * instance depending on its content: - IDictionaryExpression if the argument is Dictionary object - String if the
     * argument is a constant. For more details, please consult getDictionaryExpressionFirstArgument,
     * getConstantFirstArgument, getFormulaFirstArgument
     * @deprecated replaced by <code>getFirstArgumentContent</code>.
     * @return the first argument when several argument embedded in the function call
     */
    @Deprecated
    Object getFirstArgument();

    /**
     * get the first argument of the function only if it is related to a expression object.
     * @return Returns the argument if exists, otherwise returns null.
     */
    DictionaryExpression getDictionaryExpressionFirstArgument();

    /**
     * Get the first argument of the function only if it is a constant. For boolean constants, returns a string value
     * '1' or '0'.
     * @return If exists, returns the value of argument in String. If the argument is not a constant, returns null. return
     * and empty string for constant empty expression
     */
    String getConstantFirstArgument();

    /**
     * Get the first argument of the function only if it is related to a expression object.
     * @deprecated replaced by <code>getFirstArgumentContent</code>.
     * @return Returns the argument if exists, otherwise returns null.
     */
    @Deprecated
    IFormulaExpression getFormulaFirstArgument();

    /**
     * Return the first argument of the function.
     * @return the first argument of the function.
     */
    public IFormulaContent getFirstArgumentContent();
}
