package com.torvevia.rebean.internal.xml;

/**
 * Table of atomized names: every name added comes back as one shared String instance, so names
 * taken from the table can be compared by reference.
 */
public interface IXmlNameTable
{
   /**
    * Adds the name if it is not in the table yet.
    * @param name the name, may be null
    * @return the table's instance of the name, or null for null
    */
   String add(String name);

   /**
    * Looks the name up without adding it.
    * @return the table's instance of the name, or null when it was never added
    */
   String get(String name);
}
