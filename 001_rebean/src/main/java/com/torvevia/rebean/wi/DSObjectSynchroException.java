/*
 * REException subtype whose constructor forwards id, tag, severity and message unchanged.
 */
package com.torvevia.rebean.wi;

public class DSObjectSynchroException extends REException {

   public DSObjectSynchroException(String id, String tag, int severity, String message) {
      super(id, tag, severity, message);
   }
}
