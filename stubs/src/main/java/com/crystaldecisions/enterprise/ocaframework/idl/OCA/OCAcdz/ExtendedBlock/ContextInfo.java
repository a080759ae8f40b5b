// Stand-in for the chart (extended block) server's CORBA type of the same name, as plain Java. Names an engine, definition or instance made on the server.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ExtendedBlock;

public final class ContextInfo implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public byte[] contextId;

    public ContextInfo()
    {
    }

    public ContextInfo(byte[] contextId)
    {
        this.contextId = contextId;
    }
}
