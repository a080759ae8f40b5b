package com.torvevia.rebean.wi;

import java.io.InputStream;

/**
 * A view of a document, report or data provider whose content is text.
 */
public interface CharacterView
{
   /**
    * Returns the content of this view.
    */
   public String getContent();

   /**
    * Returns a stream over the content of this view.
    */
   public InputStream getStream();

   /**
    * Returns the character encoding of the content.
    */
   public String getEncoding();
}
