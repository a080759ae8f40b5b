package com.torvevia.rebean.wi.internal.rom;

/**
 * An alternated style element, an optional sub-element of an Axis.
 */
public interface IAlternateStyle extends IProperties
{
}
