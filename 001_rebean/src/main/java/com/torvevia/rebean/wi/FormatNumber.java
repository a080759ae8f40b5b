package com.torvevia.rebean.wi;

/**
 * A number, date or text format.
 */
public interface FormatNumber
{
}
