package com.torvevia.rebean.wi;

/**
 * The formula of a variable.
 */
public interface FormulaExpression
{
}
