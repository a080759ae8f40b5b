// Stand-in for the container's IE plug-in CORBA struct: a named configuration value.
package com.torvevia.corba.generic.container.IEPlugin;

public final class ConfigParameter implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public byte[] name;
    public byte[] value;

    public ConfigParameter()
    {
    }
}
