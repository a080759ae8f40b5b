package com.torvevia.rebean.wi;

/**
 * The context prompts of a document.
 */
public interface Contexts
{
   public int getCount();

   public Context getItem(int index);
}
