/*
 * Converts values to maps and back, special-casing java.util.Date. marshal writes a Date as a
 * two-entry map with a "date" tag and epoch milliseconds, and writes any other object as its
 * attribute map. unmarshal always returns an ItemPropBean and chooses how to fill it from the
 * map's shape.
 */
package com.torvevia.rebean.wi.server.marshalers.xml;

import com.torvevia.rebean.wi.server.user.requests.types.ItemPropBean;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.server.marshalling.IDataMarshaler;
import com.torvevia.sdk.core.server.marshalling.IMarshalingService;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The {@linkplain ItemPropBeanMarshaler} marshals ONLY the type {@link ItemPropBean}.
 */

public class ItemPropBeanMarshaler implements IDataMarshaler
{

   /**
    * {@inheritDoc}
    */
   @SuppressWarnings("unchecked")
   public final Object marshal(Object value)
   {
      Check.isNotNull(value, "value");
      Map<String, Object> marshaledMap;
      // An exact class match is used, so subclasses of Date take the attribute-map branch.
      if (value.getClass().equals(Date.class))
      {
         marshaledMap = new HashMap();
         marshaledMap.put("qname", "date");
         // For example, new Date(0) marshals to {"qname": "date", "value": 0L}.
         marshaledMap.put("value", ((Date)value).getTime());
      }
      else
      {
         IMarshalingService marshalingService = Core.getService(IMarshalingService.class);
         marshaledMap = marshalingService.getAttributes(value, false);
      }
      return marshaledMap;
   }

   /**
    * {@inheritDoc}
    */

   @SuppressWarnings("unchecked")
   public final Object unmarshal(Object value)
   {
      ItemPropBean itemPropBean = new ItemPropBean();
      Map<String, Object> marshaledMap = Check.isInstanceOf(value, Map.class, "value");
      // A "qname" key marks the tagged form; only the "date" tag is read back here.
      if (marshaledMap.containsKey("qname"))
      {
         if (marshaledMap.get("qname").equals("date"))
         {
            // The stored value must still be a Long at this point, or the cast fails.
            long longval = (Long)marshaledMap.get("value");
            itemPropBean.setValue(new Date(longval));
         }
      }
      else if (marshaledMap.size() == 1)
      {
         itemPropBean.setValue(marshaledMap.get("value"));
      }
      else
      {
         IMarshalingService marshalingService = Core.getService(IMarshalingService.class);
         marshalingService.setAttributes(itemPropBean, marshaledMap);
      }

      return itemPropBean;
   }
}
