package com.torvevia.rebean.wi;

/**
 * A report element that holds other report elements.
 */
public interface ReportElementContainer
{
}
