package com.torvevia.rebean.wi.model.data;

/**
 * Possible errors detected by the query check.
 * 
 */
public enum QueryCheckErrorType
{
    /** No error detected. */
    NO_ERROR,
    /** Invalid operator, for query filter. */
    INVALID_OPERATOR,
    /** Invalid object, either query filter's filtered object, or subquery's based on object. */
    INVALID_OBJECT,
    /** Node is not a query node. */
    NOT_QUERYNODE,
    /** Query container has empty object list. */
    EMPTY_QUERYCONTAINER,
    /** Result object list is empty. */
    EMPTY_RESULTOBJECTLIST,
    /** Result object list in subquery is empty. */
    EMPTY_RESULTOBJECTLIST_INSUBQUERY,
    /** Uncompatible combined queries. */
    UNCOMPATIBLE_COMBINEDQUERIES,
    /** Unsupported operator for filter. */
    UNSUPPORTED_FILTEROPERATOR,
    /** Filter involves incompatible objects comparison. */
    INCOMPATIBLE_OBJS_COMPARISON,
    /** Too many operands for a filter. */
    TOO_MANY_OPERANDS,
    /** Too few operands for a filter. */
    TOO_LESS_OPERANDS,
    /** Incompatible quantifier and subquery operator. */
    INCOMPATIBLE_QUANTIFIER_SUBQUERYOPERATOR,
    /** No based on object to a subquery operator. */
    NO_BASEDONOBJECT,
    /** Invalid based on object type for a subquery operator. */
    INVALID_BASEDONOBJECTTYPE,
    /** No filtered object, for a percentage rank or rank ranked on object type. */
    NO_FILTEREDOBJECT,
    /** Invalid filtered object type for a percentage rank or rank ranked on object type . */
    INVALID_FILTEREDOBJECTTYPE,
    /** Invalid percentage rank. */
    INVALID_PERCENTAGERANK,
    /** Invalid rank value. */
    INVALID_RANKVALUE,
    /** Invalid scope object. */
    INVALID_SCOPE_OBJECT, 
    
    /** An operand of type object is empty. */
    EMPTY_OBJECT_OPERAND,
    /** A value used in a filter or complex condition is empty. */
    EMPTY_VALUE,
    /** A prompt question is empty. */
    EMPTY_PROMPT_QUESTION;
}
