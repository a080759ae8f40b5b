package com.torvevia.rebean.wi;

/**
 * A cell of a report body.
 */
public interface ReportCell
{
}
