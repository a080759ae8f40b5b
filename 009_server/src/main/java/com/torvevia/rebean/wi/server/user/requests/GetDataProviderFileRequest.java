/*
 * Request bean that names one file by fileId together with the withACL flag, registered under the
 * name in QNAME; it only stores the two values.
 */
package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified("rebean.GetDataProviderFileRequest")
public class GetDataProviderFileRequest implements IServerRequest
{
    private static final long serialVersionUID = 1L;
    public static final String QNAME = "rebean.GetDataProviderFileRequest";
    
    
    /**
     * Stays -1 until setFileId is called; no range check is made.
     */
    private int fileId = -1;
    private boolean withACL = false;

    public int getFileId() { return fileId; }
    public void setFileId(int fileId) { this.fileId = fileId; }
    
    public boolean isWithACL() { return withACL; }
    public void setWithACL(boolean withACL) { this.withACL = withACL; }
}
