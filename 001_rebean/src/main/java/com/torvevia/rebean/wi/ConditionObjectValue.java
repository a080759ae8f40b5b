package com.torvevia.rebean.wi;

/**
 * A filter condition operand taken from a data source object.
 */
public interface ConditionObjectValue
{
}
