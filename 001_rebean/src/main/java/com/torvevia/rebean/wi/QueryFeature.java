/*
 * Enumerates six query features as singleton constants with codes 51 to 56. The codes are kept in
 * private int fields, so callers work only with the constants. The private fromInt lookup serves
 * readResolve, which swaps a deserialized copy for the matching constant. toString gives the
 * constant's name for display.
 */
package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;

/**
 * Features available on queries.
 */
public class QueryFeature extends Feature
{
   /**
    * _value carries one of these codes and readResolve maps it back through fromInt. A code
    * renumbered here would therefore resolve previously stored values to a different constant or
    * to null.
    */
   private static final int _CREATE_ADVANCED_CONDITION    = 51;
   private static final int _CREATE_CONDITION_OBJECT_VALUE = 52;
   private static final int _CREATE_RANK_CONDITION         = 53;
   private static final int _CREATE_PERCENTAGE_RANK        = 54;
   private static final int _QUERYSORT_ON_ANY_OBJECT       = 55;
   private static final int _ADD_QUERYSORT                 = 56;
   public static final QueryFeature CREATE_ADVANCED_CONDITION = new QueryFeature(_CREATE_ADVANCED_CONDITION);
   public static final QueryFeature CREATE_CONDITION_OBJECT_VALUE = new QueryFeature(_CREATE_CONDITION_OBJECT_VALUE);
   public static final QueryFeature CREATE_RANK_CONDITION = new QueryFeature(_CREATE_RANK_CONDITION);
   public static final QueryFeature CREATE_PERCENTAGE_RANK = new QueryFeature(_CREATE_PERCENTAGE_RANK);
   public static final QueryFeature QUERYSORT_ON_ANY_OBJECT = new QueryFeature(_QUERYSORT_ON_ANY_OBJECT);
   public static final QueryFeature ADD_QUERYSORT = new QueryFeature(_ADD_QUERYSORT);

   private int _value;
   private QueryFeature(int value)
   {
      _value = value;
   }

   /**
    * Returns null for a code outside 51 to 56, and readResolve would then return that null in
    * place of the object.
    */
   private static QueryFeature fromInt(int i)
   {
      switch (i)
      {
         case _CREATE_ADVANCED_CONDITION: return QueryFeature.CREATE_ADVANCED_CONDITION;
         case _CREATE_CONDITION_OBJECT_VALUE: return QueryFeature.CREATE_CONDITION_OBJECT_VALUE;
         case _CREATE_RANK_CONDITION: return QueryFeature.CREATE_RANK_CONDITION;
         case _CREATE_PERCENTAGE_RANK: return QueryFeature.CREATE_PERCENTAGE_RANK;
         case _QUERYSORT_ON_ANY_OBJECT: return QueryFeature.QUERYSORT_ON_ANY_OBJECT;
         case _ADD_QUERYSORT: return QueryFeature.ADD_QUERYSORT;
      }
      return null;
   }

   /**
    * readResolve method to preserve singleton property after deserialization.
    */
   private Object readResolve() throws ObjectStreamException
   {
      return fromInt(_value);
   }

   /**
    * Any code outside the six known ones gives an empty string.
    */
   public String toString()
   {
      switch (_value)
      {
         case _CREATE_ADVANCED_CONDITION: return "CREATE_ADVANCED_CONDITION";
         case _CREATE_CONDITION_OBJECT_VALUE: return "CREATE_CONDITION_OBJECT_VALUE";
         case _CREATE_RANK_CONDITION: return "CREATE_RANK_CONDITION";
         case _CREATE_PERCENTAGE_RANK: return "CREATE_PERCENTAGE_RANK";
         case _QUERYSORT_ON_ANY_OBJECT: return "QUERYSORT_ON_ANY_OBJECT";
         case _ADD_QUERYSORT: return "ADD_QUERYSORT";
      }
      return "";
   }
}
