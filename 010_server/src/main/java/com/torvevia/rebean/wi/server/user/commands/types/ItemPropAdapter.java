package com.torvevia.rebean.wi.server.user.commands.types;

import com.torvevia.common.CdzClusterMgmt.ItemProperty;
import com.torvevia.common.CdzClusterMgmt.PropertyType;
import com.torvevia.common.CdzClusterMgmt.PropertyValue;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPropBean;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;

public final class ItemPropAdapter {
  private ItemPropAdapter() {}

  /** 
   * Convert the Java ItemPropBean to its CORBA counterpart. 
   * 
   * @param java -- the Java ItemPropBean
   * 
   * @return the CORBA PropertyValue equivalent 
   */
  public static PropertyValue propValue(final ItemPropBean java) {
    final PropertyValue corba = new PropertyValue();
    propValue(corba, java);
    return corba;
  }

  /** 
   * Helper function to populate the CORBA PropertyValue from the Java ItemPropBean. 
   * 
   * @param corba -- the CORBA PropertyValue instance to populate
   * @param javaProp -- the Java ItemPropBean instance to convert
   */
  private static void propValue(final PropertyValue corba, final ItemPropBean javaProp)
  {
    // All accessors are read up front. The branch order below decides which one wins, with a null
    // value checked first and yielding VOID_TYPE.
    final Boolean                  boolValueOrNull     = javaProp.boolValueOrNull();
    final Integer                  intValueOrNull      = javaProp.intValueOrNull();
    final Date                     dateValueOrNull     = javaProp.dateValueOrNull();
    final String                   stringValueOrNull   = javaProp.stringValueOrNull();
    final Map<String, ItemPropBean>  bagDeltaValueOrNull = javaProp.bagDeltaValueOrNull();

    // PropertyValue is a CORBA union; exactly one branch is set.
    
    if (null==javaProp.getValue()) {
      corba.__default(PropertyType.VOID_TYPE);
    } 
    
    else if (null!=boolValueOrNull) {
      corba.bVal(boolValueOrNull);
    }
    
    else if (null!=intValueOrNull) {
      corba.iVal(intValueOrNull);
    }
    
    else if (null!=dateValueOrNull) {
      // Milliseconds are truncated toward zero to whole seconds: 1500 ms gives 1, and -1500 ms
      // gives -1.
      final long sSince1970 = dateValueOrNull.getTime() / 1000;
      corba.lVal(sSince1970);
    }
    
    else if (null!=stringValueOrNull) {
      corba.sVal(BasicAdapter.string(stringValueOrNull));
    }
    
    else if (null!=bagDeltaValueOrNull) {
      // bag values are sent as child ItemProperty's, see itemPropChildren
      corba.unusable('\0');
    } else {
      // Reached only for a non-null value that none of the accessors above return.
      throw new IllegalArgumentException(
        "ItemPropAdapter.propValue unexpected type " 
        + javaProp.getValue().getClass().getName());
    }
  }

  /** 
   * helper function returning the child ItemProperty's of the given ItemPropBean.
   * 
   * @param java -- The Jave ItemPropBean
   * 
   * @return The child ItemProperty's of the given ItemPropBean
   */
  private static ItemProperty[] itemPropChildren(final ItemPropBean java) {
    // Only bag values have children; every other value gets the shared empty array.
    final Map<String, ItemPropBean> bagDeltaValueOrNull = java.bagDeltaValueOrNull();
    return (null!=bagDeltaValueOrNull)
      ? itemProps(bagDeltaValueOrNull) 
      : EmptyArray;
  }

  /** 
   * helper function returning a CORBA ItemProperty, given a Java key and ItemPropBean. 
   * 
   * @param entry -- a Java key and ItemPropBean
   * 
   * @return a CORBA ItemProperty
   */
  private static ItemProperty itemProp(final Map.Entry<String, ItemPropBean> entry) {
    final ItemPropBean     bean     = entry.getValue(); 
    final byte[]           key      = BasicAdapter.string(entry.getKey());
    final PropertyValue    value    = propValue(bean);
    // Recurses for nested bags, so a bag inside a bag becomes a child ItemProperty with its own
    // children.
    final ItemProperty[]   children = itemPropChildren(bean);
    return new ItemProperty(key, value, children);
  }

  /** 
   * Convert the Java ItemPropBean to its CORBA ItemProperty sequence. 
   * 
   * @param props -- map of Java ItemProperty Key/Values pairs
   * 
   * @return the CORBA ItemProperty sequence equivelent
   */
  public static ItemProperty[] itemProps(final Map<String, ItemPropBean> props)
  {
    // Entries appear in the map's iteration order. copyOf yields a typed array of props.size()
    // slots, which the loop fills.
    final ItemProperty[] corba = Arrays.copyOf(EmptyArray, props.size());
    int i = 0;
    for (final Map.Entry<String, ItemPropBean> entry : props.entrySet()) {
      corba[i++] = itemProp(entry);
    }
    return corba;
  }
  private static ItemProperty[] EmptyArray = new ItemProperty[] {};
}
