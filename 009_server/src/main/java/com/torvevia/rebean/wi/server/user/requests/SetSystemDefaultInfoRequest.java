/*
 * Request bean carrying two path strings, one for documents and one for universes, under QNAME.
 * Both start null and are set independently of each other.
 */
package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified("rebean.SetSystemDefaultInfoRequest")
public class SetSystemDefaultInfoRequest implements IServerRequest
{
    private static final long serialVersionUID = 1L;
    public static final String QNAME = "rebean.SetSystemDefaultInfoRequest";

    public SetSystemDefaultInfoRequest()
    {
    }

    public void setDocumentsPath(String documentsPath)
    {
        this.documentsPath = documentsPath;
    }

    public String getDocumentsPath()
    {
        return documentsPath;
    }

    public void setUniversesPath(String universesPath)
    {
        this.universesPath = universesPath;
    }

    public String getUniversesPath()
    {
        return universesPath;
    }

    /**
     * Either path may be left null; the bean itself does not require both to be set.
     */
    private String documentsPath;
    private String universesPath;
}
