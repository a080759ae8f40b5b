package com.torvevia.rebean.wi;

/**
 * The order in which the prompts of a data provider are answered.
 */
public interface PromptOrder
{
}
