package com.torvevia.rebean.wi;

/**
 * A block (table or graph) of a report.
 */
public interface ReportBlock
{
}
