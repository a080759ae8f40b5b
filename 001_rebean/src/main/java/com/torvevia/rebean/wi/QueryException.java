/*
 * Report engine exception for query operations, with codes 701 to 703 passed as errorNb and
 * returned by getErrorCode.
 */
package com.torvevia.rebean.wi;

/**
 * raised upon operations on query nodes
 */
public class QueryException extends REException
{
   public static final int EMPTY_QUERY         = 701;
   public static final int CANNOT_DELETE_LAST_DP = 702;
   public static final int DP_NAME_EXISTS        = 703;

   public QueryException(String message, String localizedMessage, int errorNb, String errorString)
   {
      super(message, localizedMessage, errorNb, errorString);
   }
}
