package com.torvevia.rebean.wi;

/**
 * An element of a query condition that takes operands.
 */
public interface FilterConditionOperand
{
}
