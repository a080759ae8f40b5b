package com.torvevia.rebean.wi.server.user.commands.types;

import com.torvevia.common.CdzClusterMgmt.ItemAction;
import com.torvevia.rebean.wi.server.user.requests.ItemManageItemRequest;

public final class ItemActionAdapter {
  private ItemActionAdapter() {}

  /** 
   * Convert the Java ItemManageItemRequest.ItemAction to its CORBA counterpart. 
   * 
   * @param java -- the Java ItemManageItemRequest.ItemAction instance
   * 
   * @return CORBA ItemAction
   */
  public static ItemAction itemAction(final ItemManageItemRequest.ItemAction java) {
    // A null action throws NullPointerException from the switch. Every value other than DELETE,
    // CREATE and COPY, including UPDATE, maps to UPDATE_ACTION.
    switch (java) {
      case DELETE: return ItemAction.DELETE_ACTION;
      case CREATE: return ItemAction.CREATE_ACTION;
      case COPY:   return ItemAction.COPY_ACTION;
      default:
        return ItemAction.UPDATE_ACTION;
    }
  }
}
