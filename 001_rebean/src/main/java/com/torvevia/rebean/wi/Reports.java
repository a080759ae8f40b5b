package com.torvevia.rebean.wi;

/**
 * The reports of a document.
 */
public interface Reports
{
   public int getCount();

   public Report getItem(int index);

   public Report getItem(String name);

   public Report getItemByID(String id);
}
