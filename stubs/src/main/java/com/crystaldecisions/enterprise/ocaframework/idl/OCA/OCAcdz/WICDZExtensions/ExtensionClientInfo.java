// Stand-in for the server extension framework's CORBA type of the same name, as plain Java. Who calls an extension.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions;

public final class ExtensionClientInfo implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public byte[] sessionId;
    public byte[] clientId;

    public ExtensionClientInfo()
    {
    }

    public ExtensionClientInfo(byte[] sessionId, byte[] clientId)
    {
        this.sessionId = sessionId;
        this.clientId = clientId;
    }
}
