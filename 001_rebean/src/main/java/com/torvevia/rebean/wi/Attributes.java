package com.torvevia.rebean.wi;

import java.awt.Color;

/**
 * The colour and border attributes of a decorated element.
 */
public interface Attributes
{
   /**
    * @return the background colour
    */
   public Color getBackground();

   /**
    * @param color the background colour
    */
   public void setBackground(Color color);

   /**
    * @return the text colour
    */
   public Color getForeground();

   /**
    * @param color the text colour
    */
   public void setForeground(Color color);
}
