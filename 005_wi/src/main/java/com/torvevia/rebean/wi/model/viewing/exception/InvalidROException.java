package com.torvevia.rebean.wi.model.viewing.exception;

/**
 * Exception thrown by MO RO Store relative methods.
 */
public class InvalidROException extends RuntimeException {

    /** The serial version UID */
    private static final long serialVersionUID = 1L;

    /**
     * Create an invalid rebean object exception
     */
    public InvalidROException() {
        // Fixed message: callers cannot attach detail or a cause to this exception.
        super("Invalid RO.");
    }
}
