/*
 * Request bean holding the id, name and overwrite flag of a document to import, registered under
 * QNAME; its accessors store and return values unchanged.
 */
package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified("rebean.ImportDocumentRequest")
public class ImportDocumentRequest implements IServerRequest
{
    private static final long serialVersionUID = 1L;

    public static final String QNAME = "rebean.ImportDocumentRequest";

    public ImportDocumentRequest()
    {
    }

    public void setDocId(int id)
    {
        docId = id;
    }

    public int getDocId()
    {
        return docId;
    }

    public void setDocName(String string)
    {
        docName = string;
    }

    public String getDocName()
    {
        return docName;
    }

    public void setOverwrite(boolean b)
    {
        overwrite = b;
    }

    public boolean isOverwrite()
    {
        return overwrite;
    }
    
    /**
     * Stays -1 until setDocId is called. The fields are declared after the methods but are still
     * initialised before the constructor body runs.
     */
    private int docId = -1;

    private String docName;

    private boolean overwrite = false;
}
