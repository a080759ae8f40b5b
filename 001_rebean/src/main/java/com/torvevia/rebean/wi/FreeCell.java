package com.torvevia.rebean.wi;

/**
 * A free-standing cell of a report body.
 */
public interface FreeCell
{
}
