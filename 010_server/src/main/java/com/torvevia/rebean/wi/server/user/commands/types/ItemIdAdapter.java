package com.torvevia.rebean.wi.server.user.commands.types;

import com.torvevia.common.CdzClusterMgmt.ObjectIdentifier;
import com.torvevia.rebean.wi.server.user.requests.types.Check;
import com.torvevia.rebean.wi.server.user.requests.types.ItemIdBean;

public final class ItemIdAdapter {
  private static final int NoSid = -1;

  private ItemIdAdapter() {} 

  /** 
   * convert the Java ItemIdBean to its CORBA ObjectIdentifier struct. 
   * 
   * @param bean -- Java ItemIdBean
   * 
   * @return CORBA ObjectIdentifier representation of the ItemIdBean instance
   */  
  public static ObjectIdentifier itemId(final ItemIdBean bean) {
    final ObjectIdentifier corba = new ObjectIdentifier();
    // A missing sid or parent sid is sent as NoSid (-1). A missing cuid or name becomes a
    // zero-length array.
    corba.id          = Check.nonNullOrDefault(bean.getSidOrNull(), NoSid);
    corba.cuid        = BasicAdapter.string(bean.getCuidOrNull());
    corba.parentId    = Check.nonNullOrDefault(bean.getParentSidOrNull(), NoSid);
    corba.name        = BasicAdapter.string(bean.getNameOrNull());
    return corba;
  }
}
