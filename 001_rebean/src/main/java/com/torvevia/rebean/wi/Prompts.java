/*
 * Looks prompts up by position, by name or by identifier.
 */
package com.torvevia.rebean.wi;

/**
 * A collection of prompts.
 */
public interface Prompts
{
   public int getCount();

   public Prompt getItem(int index);

   public Prompt getItem(String name);

   public Prompt getItemByID(String id);
}
