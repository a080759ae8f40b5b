package com.torvevia.rebean.wi;

/**
 * An image of a document, found by its name.
 */
public interface Image extends BinaryView
{
   public String getName();

   /**
    * Returns the file name the image was stored under, or null if it is not known.
    */
   public String getFileName();
}
