package com.torvevia.rebean.wi;

/**
 * The dictionary of a document's expressions.
 */
public interface ReportDictionary
{
}
