/*
 * Converts values to maps and back for ValueBean. marshal writes a java.util.Date as a
 * "date"-tagged map holding epoch milliseconds, and writes anything else as its attribute map.
 * unmarshal always builds a new ValueBean and fills it according to the map's shape.
 */
package com.torvevia.rebean.wi.server.marshalers.xml;

import com.torvevia.rebean.wi.server.user.requests.types.ValueBean;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.server.marshalling.IDataMarshaler;
import com.torvevia.sdk.core.server.marshalling.IMarshalingService;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The {@linkplain SimpleValueBeanMarshaler} marshals ONLY the type {@link ValueBean}.
 */

public class SimpleValueBeanMarshaler implements IDataMarshaler
{

   /**
    * {@inheritDoc}
    */
   @SuppressWarnings("unchecked")
   public final Object marshal(Object value)
   {
      Check.isNotNull(value, "value");
      Map<String, Object> marshaledMap;
      // getClass().equals matches only Date itself, so Date subclasses go through the attribute
      // map instead.
      if (value.getClass().equals(Date.class))
      {
         marshaledMap = new HashMap();
         marshaledMap.put("qname", "date");
         // For example, new Date(1000) becomes {"qname": "date", "value": 1000L}.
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
      ValueBean instance = new ValueBean();
      Map<String, Object> marshaledMap = Check.isInstanceOf(value, Map.class, "value");
      // A "qname" key selects the tagged form, and only the "date" tag is decoded.
      if (marshaledMap.containsKey("qname"))
      {
         if (marshaledMap.get("qname").equals("date"))
         {
            // The cast needs the stored value to be a Long.
            long longval = (Long)marshaledMap.get("value");
            instance.setSingleton(new Date(longval));
         }
      }
      else if (marshaledMap.size() == 1)
      {
         instance.setSingleton(marshaledMap.get("singleton"));
      }
      else
      {
         // Maps with two or more entries and no "qname" have their attributes copied onto the bean
         // by the marshaling service.
         IMarshalingService marshalingService = Core.getService(IMarshalingService.class);
         marshalingService.setAttributes(instance, marshaledMap);
      }

      return instance;
   }

}
