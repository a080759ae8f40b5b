/*
 * DefaultBeanMarshaler for ItemIdBean; createInstance returns a fresh ItemIdBean and is final
 * here.
 */
package com.torvevia.rebean.wi.server.marshalers.xml;

import com.torvevia.rebean.wi.server.user.requests.types.ItemIdBean;

public class ItemIdBeanMarshaler extends DefaultBeanMarshaler<ItemIdBean>
{
   @Override
   protected final ItemIdBean createInstance() {
      return new ItemIdBean();
   }
}
