// Stand-in for the enterprise SDK's checked exception: raised by the sign-in service and by the
// OCCA factories when a session or a service cannot be had.
package com.crystaldecisions.sdk.exception;

public class SDKException extends Exception
{
    private static final long serialVersionUID = 1L;

    public SDKException(String message)
    {
        super(message);
    }

    public SDKException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
