package com.torvevia.rebean.wi;

/**
 * An alerter of a document's alerter dictionary.
 */
public interface Alerter
{
}
