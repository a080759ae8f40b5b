// Stand-in for the chart (extended block) server's CORBA type of the same name, as plain Java. Holds rendered bytes.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ExtendedBlock;

public final class bytesRenderingHolder
{
    public byte[] value;

    public bytesRenderingHolder()
    {
    }

    public bytesRenderingHolder(byte[] value)
    {
        this.value = value;
    }
}
