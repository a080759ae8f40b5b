package com.torvevia.rebean.wi;

import java.io.OutputStream;

/**
 * A view whose content is binary (PDF, Excel, images).
 */
public interface BinaryView
{
   public byte[] getContent();

   /**
    * Writes the content of this view to the given stream.
    */
   public void getContent(OutputStream os);

   public int getContentLength();

   /**
    * Returns the MIME type of the content.
    */
   public String getContentType();
}
