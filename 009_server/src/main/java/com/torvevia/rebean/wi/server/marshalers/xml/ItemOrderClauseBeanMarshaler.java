/*
 * DefaultBeanMarshaler for ItemOrderClauseBean; createInstance is final and returns a new, empty
 * ItemOrderClauseBean each call.
 */
package com.torvevia.rebean.wi.server.marshalers.xml;

import com.torvevia.rebean.wi.server.user.requests.types.ItemOrderClauseBean;

public class ItemOrderClauseBeanMarshaler extends DefaultBeanMarshaler<ItemOrderClauseBean>
{
   @Override
   protected final ItemOrderClauseBean createInstance()
   {
      return new ItemOrderClauseBean();
   }
}
