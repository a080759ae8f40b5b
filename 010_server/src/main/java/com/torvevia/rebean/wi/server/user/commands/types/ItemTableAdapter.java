/*
 * Turns a collection of ItemTable values into an ObjectType whose three flags mark the tables
 * named; a repeated value just sets its flag again, and an empty collection leaves the flags as
 * the new ObjectType had them.
 */
package com.torvevia.rebean.wi.server.user.commands.types;

import com.torvevia.common.CdzClusterMgmt.ObjectType;
import com.torvevia.rebean.wi.server.user.requests.types.ItemTable;

import java.util.Collection;

public final class ItemTableAdapter {
  private ItemTableAdapter() {}

  /** convert the Java ItemTable list to the CORBA ObjectType naming the tables to look in. */
  public static ObjectType itemTables(final Collection<ItemTable> java) {
    final ObjectType corba = new ObjectType();
    for (final ItemTable table : java) {
      switch (table) {
        case CI_SYSTEMOBJECTS: corba.systemObjects = true; break;
        case CI_APPOBJECTS:    corba.appObjects = true;    break;
        case CI_INFOOBJECTS:   corba.infoObjects = true;   break;
        // Any other constant fails the whole conversion instead of being ignored.
        default:
          throw new IllegalArgumentException("ItemTableAdapter.itemTables unexpected " + table);
      }
    }
    return corba;
  }
}
