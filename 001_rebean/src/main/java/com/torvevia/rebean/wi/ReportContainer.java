package com.torvevia.rebean.wi;

/**
 * A report created in a document.
 */
public interface ReportContainer
{
}
