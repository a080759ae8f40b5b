package com.torvevia.rebean.wi;

/**
 * The information a document was opened with.
 */
public interface OpenDocumentInfo
{
}
