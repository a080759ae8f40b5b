package com.torvevia.rebean.wi;

/**
 * An element that can be placed in a report.
 */
public interface Position
{
}
