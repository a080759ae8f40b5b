package com.torvevia.rebean.internal.util;

import com.torvevia.rebean.internal.xml.IXmlNameTable;

import java.util.HashMap;
import java.util.Map;

/**
 * Name table whose instances are the JVM's interned strings, so a name from the table is the same
 * reference as the equal string literal in code, and names from two tables compare by reference
 * too.
 */
public class NameTable implements IXmlNameTable
{
   private final Map<String, String> names = new HashMap<String, String>();

   public synchronized String add(String name)
   {
      if (name == null)
      {
         return null;
      }
      String atom = names.get(name);
      if (atom == null)
      {
         atom = name.intern();
         names.put(atom, atom);
      }
      return atom;
   }

   public synchronized String get(String name)
   {
      return name == null ? null : names.get(name);
   }
}
