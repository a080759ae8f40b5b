package com.torvevia.rebean.wi;

/**
 * A title of a graph or of a graph axis.
 */
public interface GraphTitle
{
}
