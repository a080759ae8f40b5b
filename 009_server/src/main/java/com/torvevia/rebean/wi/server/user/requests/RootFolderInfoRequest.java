/*
 * Request bean holding one int folder type code, registered under QNAME.
 */
package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified("rebean.RootFolderInfoRequest")
public class RootFolderInfoRequest implements IServerRequest
{
    private static final long serialVersionUID = 1L;
    public static final String QNAME = "rebean.RootFolderInfoRequest";

    public RootFolderInfoRequest()
    {
    }

    public void setFolderType(int type)
    {
        folderType = type;
    }
    
    public int getFolderType()
    {
        return folderType;
    }

    /**
     * Reads as 0 when setFolderType is never called, because int fields start at zero.
     */
    private int folderType;
}
