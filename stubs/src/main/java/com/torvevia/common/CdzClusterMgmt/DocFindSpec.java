// Stand-in for the processing server's cluster-management CORBA type of the same name, as plain Java.
package com.torvevia.common.CdzClusterMgmt;

public final class DocFindSpec implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public boolean withACL;
    public int selectTop;
    public int docTypeMask;
    public int ancestorId;
    public int findCriteria;
    public int whereClauseId;
    public int whereClauseCond;
    public byte[] whereClauseValue;
    public int[] categIds;

    public DocFindSpec()
    {
    }
}
