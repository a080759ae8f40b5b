package com.torvevia.rebean.wi;

/**
 * The parameters of a data source.
 */
public interface DataSourceParameters
{
}
