package com.torvevia.rebean.wi;

/**
 * The sort information of a variable.
 */
public interface SortInfo
{
}
