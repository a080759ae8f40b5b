/*
 * Converts ItemTable enum constants to their name() strings and back. Both directions reject input
 * of the wrong type through Check.
 */
package com.torvevia.rebean.wi.server.marshalers.xml;

import com.torvevia.rebean.wi.server.user.requests.types.ItemTable;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.server.marshalling.IDataMarshaler;

/**
 * Marshaler the enum {@linkplain ItemTable}
 */
public class ItemTableMarshaler implements IDataMarshaler
{
   /**
    * {@inheritDoc}
    */
   public Object marshal(Object value)
   {
      ItemTable itemTable = Check.isInstanceOf(value, ItemTable.class, "value");
      return itemTable.name();
   }

   /**
    * {@inheritDoc}
    */
   public Object unmarshal(Object value)
   {
      String enumValue = Check.isInstanceOf(value, String.class, "value");
      // Enum.valueOf is case-sensitive and throws IllegalArgumentException for a string that names
      // no ItemTable constant.
      return Enum.valueOf(ItemTable.class, enumValue);
   }

}
