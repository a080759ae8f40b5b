package com.torvevia.rebean.wi;

/**
 * A font name installed for a platform.
 */
public interface FontMapping
{
}
