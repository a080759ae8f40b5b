// Stand-in for the SDK core's byte holder: carries the bytes a server call gives back.
package com.torvevia.sdk.core.server.common;

import java.io.Serializable;

public final class ByteArray implements Serializable
{
    private static final long serialVersionUID = 1L;

    private byte[] value;

    public ByteArray()
    {
    }

    public byte[] getValue()
    {
        return value;
    }

    public void setValue(byte[] value)
    {
        this.value = value;
    }
}
