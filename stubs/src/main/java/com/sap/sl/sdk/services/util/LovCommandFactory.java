// Stand-in for the semantic layer's list-of-values command factory: only its exception, thrown
// when a list of values is opened on a data provider whose key date is not answered yet.
package com.sap.sl.sdk.services.util;

public class LovCommandFactory {

    public static class MissingKeyDateForLovException extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public MissingKeyDateForLovException(String message) {
            super(message);
        }
    }
}
