// Stand-in for the server extension framework's CORBA type of the same name, as plain Java. Names an extension a container offers.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions;

public final class ExtensionDescriptor implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public String name;

    public ExtensionDescriptor()
    {
    }

    public ExtensionDescriptor(String name)
    {
        this.name = name;
    }
}
