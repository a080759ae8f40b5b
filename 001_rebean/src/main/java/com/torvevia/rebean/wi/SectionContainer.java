package com.torvevia.rebean.wi;

/**
 * A section of a report body.
 */
public interface SectionContainer
{
}
