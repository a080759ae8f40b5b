package com.torvevia.rebean.wi;

/**
 * An expression used in a report.
 */
public interface ReportExpression
{
}
