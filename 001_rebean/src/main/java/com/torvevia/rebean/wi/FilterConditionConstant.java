package com.torvevia.rebean.wi;

/**
 * A constant operand of a filter condition.
 */
public interface FilterConditionConstant
{
}
