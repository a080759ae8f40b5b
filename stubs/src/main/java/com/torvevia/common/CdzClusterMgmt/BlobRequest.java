// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class BlobRequest implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public boolean withBlobs;
    public int[] blobIndexes;
    public byte[] cachePath;

    public BlobRequest()
    {
    }
}
