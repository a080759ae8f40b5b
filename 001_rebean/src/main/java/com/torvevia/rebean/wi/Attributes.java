package com.torvevia.rebean.wi;

/**
 * The colour and border attributes of a decorated element.
 */
public interface Attributes
{
}
