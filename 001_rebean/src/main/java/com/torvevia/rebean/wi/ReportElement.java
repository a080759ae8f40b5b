package com.torvevia.rebean.wi;

/**
 * An element of a report.
 */
public interface ReportElement
{
}
