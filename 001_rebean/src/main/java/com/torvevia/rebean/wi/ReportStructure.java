package com.torvevia.rebean.wi;

/**
 * The structure of a document's reports.
 */
public interface ReportStructure
{
}
