package com.torvevia.rebean.wi;

/**
 * An operand of a filter condition.
 */
public interface FilterConditionValue
{
}
