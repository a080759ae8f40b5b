package com.torvevia.rebean.wi;

/**
 * A filter condition operand taken from the column of another query.
 */
public interface ConditionCorrelationValue
{
}
