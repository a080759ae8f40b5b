package com.torvevia.rebean.wi;

/**
 * This class is the superclass of the RE exceptions thrown when error occurs
 * with a filter condition
 *
 * @see com.torvevia.rebean.wi.FilterCondition
 */
public class FilterConditionException extends REException {

    /**
     * Constant for the error where a FilterCondition has too many operands
     */
    public static final int TOO_MANY_OPERANDS         =    501;
    
    /**
     * Constant for the error where a FilterCondition has too few operands 
     */
    public static final int NOT_ENOUGH_OPERANDS       =    502;
    
    /**
     * Constant for the error where a FilterCondition operand cannot be a prompt
     * because it is in a filter that is not a prompt itself
     */
    public static final int FLTR_NO_PROMPTS           =    503;
    
    /**
     * Constant for the error where a need for a precondition operand was not
     * fulfilled
     */
    public static final int FLTR_NO_PRECOND_OPERAND   =    504;

    /**
     * Constant for the error where a filter condition constant operand was with
     * a filter which operator does not support it
     */
    public static final int NO_FC_OPERAND            =    505;
  
    /**
     * Constant for the error where a like operator was set with a filter which type is not 
     * semantic
     */
    public static final int LIKE_OPERATOR_ON_NON_TEXT            =    506;
    
    /**
     * Constant for the error where a pseudo unary operator (present in Document filters only)
     * was applied manually. This is not allowed because such operators are added manually
     * by the Document filtering mechanism at the document filter place
     * although they seem to be applied to several lower level filters.
     */
    public static final int ILLEGAL_OPERATOR_ON_DOC_FILTER            =    507;
    
    /**
     * Constant for the error where a value from an LOV cannot be attached to a Condition
     */
    public static final int UNABLE_TO_ATTACH_A_LOV         =    508;
    
    /**
     * Creates a <CODE>FilterConditionException</CODE> with the specified detail
     * message, error type and source of the exception.
     *
     * @param m message
     * @param e type
     * @param s source
     * @param id id
     */
    public FilterConditionException(String m, String e, int id, String s) {

        // The argument order is message, type, id, source, so callers must pass the id third.
        // Codes of this class run from 501 to 508, apart from the 401 to 407 range of
        // InvalidParameterException.
        super(m, e, id, s);
    }
}
