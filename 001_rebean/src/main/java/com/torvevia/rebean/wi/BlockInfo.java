package com.torvevia.rebean.wi;

/**
 * Access to the blocks of a report in page mode.
 */
public interface BlockInfo
{
}
