package com.torvevia.rebean.wi;

/**
 * The grid lines of a graph axis.
 */
public interface GraphGrid
{
}
