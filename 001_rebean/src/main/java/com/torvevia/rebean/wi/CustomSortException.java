/*
 * REException subtype that forwards id, tag, severity and message unchanged.
 */
package com.torvevia.rebean.wi;

public class CustomSortException extends REException {

   public CustomSortException(String id, String tag, int severity, String message) {
      super(id, tag, severity, message);
   }
}
