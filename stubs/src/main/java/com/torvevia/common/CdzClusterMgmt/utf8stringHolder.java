// Stand-in for the processing server's holder of a UTF-8 string reply (the string travels as its UTF-8 bytes).
package com.torvevia.common.CdzClusterMgmt;

public final class utf8stringHolder
{
    public byte[] value;

    public utf8stringHolder()
    {
    }

    public utf8stringHolder(byte[] value)
    {
        this.value = value;
    }
}
