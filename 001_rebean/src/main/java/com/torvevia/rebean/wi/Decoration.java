/*
 * Declares get and set pairs for a decoration's font, alignment, attributes and background
 * alignment.
 */
package com.torvevia.rebean.wi;

public interface Decoration {
   Font getFont();

   void setFont(Font font);

   Alignment getAlignment();

   void setAlignment(Alignment alignment);

   Attributes getAttributes();

   void setAttributes(Attributes attributes);

   void setBackgroundAlignment(Alignment alignment);

   Alignment getBackgroundAlignment();
}
