package com.torvevia.rebean.wi.services;

/**
 * Raised when a document output request gives no output: every output was empty, or some of the
 * requested references were invalid (then given as the cause).
 */
public class NoOutputException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public NoOutputException()
    {
        super();
    }

    public NoOutputException(Throwable cause)
    {
        super(cause);
    }
}
