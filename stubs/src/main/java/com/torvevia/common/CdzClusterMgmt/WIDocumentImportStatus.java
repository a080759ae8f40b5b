// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class WIDocumentImportStatus implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public ObjectIdentifier document;
    public boolean imported;
    public byte[] message;

    public WIDocumentImportStatus()
    {
    }

    public WIDocumentImportStatus(ObjectIdentifier document, boolean imported, byte[] message)
    {
        this.document = document;
        this.imported = imported;
        this.message = message;
    }
}
