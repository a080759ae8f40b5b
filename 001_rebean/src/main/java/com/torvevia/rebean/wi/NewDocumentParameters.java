package com.torvevia.rebean.wi;

/**
 * The parameters used to create a new document.
 */
public interface NewDocumentParameters
{
}
