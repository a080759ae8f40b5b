package com.torvevia.rebean.wi;

/**
 * The resources of a document.
 */
public interface ResourceManager
{
}
