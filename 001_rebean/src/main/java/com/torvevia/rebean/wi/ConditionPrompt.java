package com.torvevia.rebean.wi;

/**
 * A filter condition operand answered through a prompt.
 */
public interface ConditionPrompt
{
}
