package com.torvevia.rebean.wi;

/**
 * The horizontal and vertical alignment of a decorated element.
 */
public interface Alignment
{
}
