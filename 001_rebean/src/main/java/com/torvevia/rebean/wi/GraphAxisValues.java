package com.torvevia.rebean.wi;

/**
 * The values shown along a graph axis.
 */
public interface GraphAxisValues
{
}
