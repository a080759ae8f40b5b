package com.torvevia.rebean.wi.model.expression;

import com.sap.sl.dictionary.DictionaryExpression;

/**
 * Represents contents of formulas.
 */
public interface IFormulaContent {
    /**
     * Gets formula contents in XML formula Format. Gets a XML fragment string corresponding to the expression; this text
     * contains: - no alias (KEY_PARENS_ONLY is used) - aggregation operators and parameters are included - real key is
     * not updated - simple quotes are used to represent constants To get a formula xml text corresponding to a user key
     * object, use this method or <code>getFullXmlString</code> for a formula.
     *
     * @return formula contents in XML
     * @deprecated
     */
    @Deprecated
    String getXmlString();

    /**
     * Gets formula contents in XML formula Format. Note that: - no alias (KEY_PARENS_ONLY is used) - aggregation
     * operators and parameters are included - real key is updated - simple quotes are used to represent constants
     *
     * @return formula contents in XML
     * @deprecated
     */
    @Deprecated
    String getFullXmlString();

    /**
     * True if this formula expression is an aggregation, for example Sum(...).
     * @deprecated
     * @return True if this formula expression is an aggregation, for example Sum(..), false otherwise
     */
    @Deprecated
    boolean isAggregation();

    /**
     * Gets single expression used in this expression.
     *
     * @return single expression used in this expression
     */
    DictionaryExpression getSingleExpression();

    /**
     * Gets single expression ID used in this expression. We may need to use expression ID if the object of this single
     * expression is not visible (for example hidden in Web Intelligence).
     *
     * @return single expression ID used in this expression
     */
    String getSingleExpressionID();

    /**
     * True if this expression is a constant expression, for example '3' or 'word', where 3 and the 'word' are constants,
     * to be distinguished from dimension, measure, detail which includes a user-key explaining their placement in the
     * underlying universe. False otherwise.
     *
     * @return True if this expression is a constant expression, false otherwise
     */
    boolean isConstant();

    /**
     * Gets text value of constant expression. For example, for a query filter "object1 = 'text value'", this method
     * should returns "text value" for the filter's operand.
     *
     * @return text value of constant expression, or null if this expression is not constant, or constant is not string
     */
    String getConstantText();

    /**
     * Gets integer value of constant expression. For example, for a query filter "object1 = 3", this method should
     * returns 3 for the filter's operand. For boolean constants, returns an integer value 0 or 1.
     *
     * @return integer value of constant expression, or null if this expression is not constant, or constant is not integer
     * @see {@link #getConstantText()}
     */
    Integer getConstantInteger();

    /**
     * Gets floating point value of constant expression. For example, for a query filter "object1 < 5.5", this method
     * should returns 5.5 for the filter's operand.
     *
     * @return floating point value of constant expression, or null if this expression is not constant, or constant is
     *         not a float point value
     */
    Double getConstantFloat();

    /**
     * Gets date value of constant expression as a string. For example, for a query filter "object1 = DATE 2006-01-13",
     * this method should returns the date for the filter's operand.
     *
     * @return date value of constant expression, or null if this expression is not constant, or constant is not a date
     *         value
     */
    String getConstantDate();

    /**
     * Gets the function exists in the formula expression. If the expression has no function, return null.
     * It's user's responsibility to figure out whether the function object are related to a real data object
     * or is it just constant such as Date('2006-09-08');
     * @return the first function call in the formula expression
     */
    IFormulaFunctionCall getFunctionCall();

    /**
     * True if this IFormulaContent use an existing object in the dictionary.
     * @return true if a dictionary object is used
     */
    boolean isRelatedToObject();

    /**
     * True if this formula expression use an alias somewhere in the expression.
     * @deprecated
     * @return True if this formula expression use an alias somewhere in the expression, false otherwise
     */
    @Deprecated
    boolean hasAlias();
}
