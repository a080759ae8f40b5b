// Stand-in for the processing server's CORBA type of the same name, as plain Java. A named configuration value.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer;

public final class ConfigParameter implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public byte[] name;
    public byte[] value;

    public ConfigParameter()
    {
    }

    public ConfigParameter(byte[] name, byte[] value)
    {
        this.name = name;
        this.value = value;
    }
}
