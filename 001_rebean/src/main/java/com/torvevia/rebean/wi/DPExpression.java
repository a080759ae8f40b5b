package com.torvevia.rebean.wi;

/**
 * An expression of a data provider's result.
 */
public interface DPExpression
{
}
