package com.torvevia.rebean.wi;

/**
 * The dimensions of a drill hierarchy.
 */
public interface DrillDimensions
{
}
