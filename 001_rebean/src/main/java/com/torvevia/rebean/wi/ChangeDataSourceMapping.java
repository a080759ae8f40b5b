package com.torvevia.rebean.wi;

/**
 * The mapping used when the data source of data providers is changed.
 */
public interface ChangeDataSourceMapping
{
}
