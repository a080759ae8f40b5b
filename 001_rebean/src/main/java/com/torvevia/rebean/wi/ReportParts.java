package com.torvevia.rebean.wi;

/**
 * Parts of a document, rendered in a given format.
 */
public interface ReportParts
{
}
