/*
 * DefaultBeanMarshaler whose final createInstance returns a new, empty ValueBean of type T.
 */
package com.torvevia.rebean.wi.server.marshalers.xml;

import com.torvevia.rebean.wi.server.user.requests.types.ValueBean;

public class ValueBeanMarshaler<T> extends DefaultBeanMarshaler<ValueBean<T>>
{
   @Override
   protected final ValueBean<T> createInstance()
   {
      return new ValueBean<T>();
   }

}
