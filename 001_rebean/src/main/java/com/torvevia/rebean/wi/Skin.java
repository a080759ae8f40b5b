package com.torvevia.rebean.wi;

/**
 * A background skin for report elements.
 */
public interface Skin
{
   /**
    * @return the name of the skin
    */
   public String getName();
}
