package com.torvevia.rebean.wi;

/**
 * The answers given to a data source's parameters.
 */
public interface DataSourceParameterValues
{
}
