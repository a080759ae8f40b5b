package com.torvevia.rebean.wi.server.user.commands.types;

import com.torvevia.common.CdzClusterMgmt.ItemBlob;
import com.torvevia.rebean.wi.server.user.requests.types.Check;
import com.torvevia.rebean.wi.server.user.requests.types.ItemBlobBean;

import java.util.Arrays;
import java.util.Collection;

public final class ItemBlobAdapter {
  private ItemBlobAdapter() {}

  /** 
   * convert the Java ItemBlobBean to its CORBA ItemBlob struct. 
   * 
   * @param bean -- Java ItemBlobBean
   * 
   * @return CORBA ItemBlob representation of the ItemBlobBean instance
   */
  private static ItemBlob itemBlob(final ItemBlobBean bean) {
    final ItemBlob corba = new ItemBlob();
    // An absent index is sent as 0. Absent names and bytes go as zero-length arrays, so no CORBA
    // field is left null.
    corba.index        = Check.nonNullOrDefault(bean.getIndexOrNull(), 0);
    corba.name         = BasicAdapter.string(bean.getNameOrNull());
    corba.internalName = BasicAdapter.string(bean.getInternalNameOrNull());
    corba.bytes        = BasicAdapter.bytes(bean.bytesOrNull());
    return corba;
  }

  /** 
   * Convert the Java ItemBlobBean collection to its CORBA ItemBlob counterpart. 
   * 
   * @param beans -- the Java ItemBlobBean collection 
   * 
   * @return the CORBA ItemBlob sequence representation of the ItemBlobBean collection 
   */
  public static ItemBlob[] itemBlobs(final Collection<ItemBlobBean> beans) {
    // copyOf on the empty typed array yields an ItemBlob[] of beans.size() nulls, which the loop
    // fills in order. An empty collection gives an empty array.
    final ItemBlob[] corba = Arrays.copyOf(EmptyArray, beans.size());
    int i = 0;
    for (final ItemBlobBean x : beans) { corba[i++] = itemBlob(x); }
    return corba; 
  }
  private static ItemBlob[] EmptyArray = new ItemBlob[] {};

  /** 
   * convert a CORBA ItemBlob to a Java ItemBlobBean. 
   * 
   * @param corba -- the CORBA ItemBlob type
   * 
   * @return returns Java ItemBlobBean
   */
  public static ItemBlobBean itemBlob(final ItemBlob corba) {
    final ItemBlobBean javaItemBlob = new ItemBlobBean();
    // Index 0 passes; only negative values are rejected.
    if (corba.index < 0) { throw new IllegalArgumentException("CORBA ItemBlob.index should be > 0: " + corba.index); }
    javaItemBlob.setIndexOrNull(corba.index);
    // Each CORBA field must be non-null. A null one throws instead of being stored as null in the
    // bean.
    javaItemBlob.setNameOrNull(
      BasicAdapter.string(Check.nonNullOrThrow(corba.name, "CORBA ItemBlob.name")));
    javaItemBlob.setInternalNameOrNull(
      BasicAdapter.string(Check.nonNullOrThrow(corba.internalName, "CORBA ItemBlob.internalName")));
    javaItemBlob.bytesOrNull(
      Check.nonNullOrThrow(corba.bytes, "CORBA ItemBlob.bytes"));
    return javaItemBlob;
  }
}
