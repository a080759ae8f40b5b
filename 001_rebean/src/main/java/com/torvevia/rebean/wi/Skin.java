package com.torvevia.rebean.wi;

/**
 * A background skin for report elements.
 */
public interface Skin
{
}
