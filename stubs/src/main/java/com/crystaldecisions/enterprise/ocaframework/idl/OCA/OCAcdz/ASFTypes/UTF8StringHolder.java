// Stand-in for the processing server's holder of a UTF-8 string reply (the string travels as its UTF-8 bytes).
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes;

public final class UTF8StringHolder
{
    public byte[] value;

    public UTF8StringHolder()
    {
    }

    public UTF8StringHolder(byte[] value)
    {
        this.value = value;
    }
}
