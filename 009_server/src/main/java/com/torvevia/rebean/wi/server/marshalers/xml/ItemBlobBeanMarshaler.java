/*
 * DefaultBeanMarshaler for ItemBlobBean; its only work is supplying a new, empty ItemBlobBean.
 */
package com.torvevia.rebean.wi.server.marshalers.xml;

import com.torvevia.rebean.wi.server.user.requests.types.ItemBlobBean;

public class ItemBlobBeanMarshaler extends DefaultBeanMarshaler<ItemBlobBean>
{
   @Override
   protected ItemBlobBean createInstance()
   {
      return new ItemBlobBean();
   }
}
