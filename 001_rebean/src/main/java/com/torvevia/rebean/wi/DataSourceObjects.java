package com.torvevia.rebean.wi;

/**
 * A collection of data source objects (classes or hierarchies).
 */
public interface DataSourceObjects
{
}
