/*
 * Serializable request bean, registered under the name in QNAME, that holds a folder id, a
 * file-type code and the withACL flag; its setters store values as given, without checks.
 */
package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified("rebean.GetDataProviderFileListRequest")
public class GetDataProviderFileListRequest implements IServerRequest
{
    /**
     * Codes for fileType. setFileType accepts any int, so values outside 0 to 2 are stored
     * unchanged.
     */
    public static final int ALL = 0;
    public static final int XLS_ONLY = 1;
    public static final int TXT_ONLY = 2;

    private static final long serialVersionUID = 1L;
    public static final String QNAME = "rebean.GetDataProviderFileListRequest";
    
    /**
     * Stays -1 until setFolderId is called.
     */
    private int folderId = -1;
    private int fileType = ALL;
    private boolean withACL = false;

    public int getFolderId() { return folderId; }
    public void setFolderId(int folderId) { this.folderId = folderId; }
    
    public int getFileType() { return fileType; }
    public void setFileType(int fileType) { this.fileType = fileType; }
    
    public boolean isWithACL() { return withACL; }
    public void setWithACL(boolean withACL) { this.withACL = withACL; }
}
