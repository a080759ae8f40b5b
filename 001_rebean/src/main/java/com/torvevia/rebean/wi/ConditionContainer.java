package com.torvevia.rebean.wi;

/**
 * A group of query conditions joined by a logical operator.
 */
public interface ConditionContainer
{
}
