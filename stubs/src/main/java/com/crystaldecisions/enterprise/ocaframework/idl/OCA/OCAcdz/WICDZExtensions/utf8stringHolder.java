// Stand-in for the server extension framework's CORBA type of the same name, as plain Java. Holds a UTF-8 string reply as its bytes.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions;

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
