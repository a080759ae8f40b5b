/*
 * Defines a closed, serializable set of four mapping-detail constants, OK, AMBIGUOUS, NOT_FOUND
 * and CUSTOM, each pairing an int code from 0 to 3 with a display name. fromInt turns a code back
 * into its shared constant. readResolve sends deserialization through fromInt, so comparing with
 * == still works after a round trip.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class ChangeDataSourceMappingDetail implements Serializable, EnumItem {
   public static final int _OK = 0;
   public static final int _AMBIGUOUS = 1;
   public static final int _NOT_FOUND = 2;
   public static final int _CUSTOM = 3;
   public static final ChangeDataSourceMappingDetail OK = new ChangeDataSourceMappingDetail(0, "OK");
   public static final ChangeDataSourceMappingDetail AMBIGUOUS = new ChangeDataSourceMappingDetail(1, "AMBIGUOUS");
   public static final ChangeDataSourceMappingDetail NOT_FOUND = new ChangeDataSourceMappingDetail(2, "NOT_FOUND");
   public static final ChangeDataSourceMappingDetail CUSTOM = new ChangeDataSourceMappingDetail(3, "CUSTOM");


   public int value() {
      return this.value;
   }

   public String toString() {
      return this.name;
   }

   public static ChangeDataSourceMappingDetail fromInt(int value) {
      switch(value) {
      case 0:
         return OK;
      case 1:
         return AMBIGUOUS;
      case 2:
         return NOT_FOUND;
      case 3:
         return CUSTOM;
      default:
         return null;
      }
   }

   private Object readResolve() throws ObjectStreamException {
      return fromInt(this.value);
   }

   /**
    * Private, so the four constants above are the only instances ever built.
    */
   private ChangeDataSourceMappingDetail(int interal, String publicValue) {
      this.value = interal;
      this.name = publicValue;
   }

   private final int value;
   /**
    * Transient, so it is not written out; the name comes back because readResolve swaps the read
    * object for the constant that still holds it.
    */
   private final transient String name;
}
