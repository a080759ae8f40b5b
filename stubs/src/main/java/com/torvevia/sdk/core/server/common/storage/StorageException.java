// Stand-in for the SDK core's storage exception: a state could not be stored or read back.
package com.torvevia.sdk.core.server.common.storage;

public class StorageException extends Exception
{
    private static final long serialVersionUID = 1L;

    public StorageException(String message)
    {
        super(message);
    }

    public StorageException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
