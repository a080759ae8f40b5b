/*
 * Request with no fields: its type and the qualified name in QNAME are all it conveys to the code
 * that handles it.
 */
package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified("rebean.SystemDefaultInfoRequest")
public class SystemDefaultInfoRequest implements IServerRequest
{
    private static final long serialVersionUID = 1L;
    public static final String QNAME = "rebean.SystemDefaultInfoRequest";

    public SystemDefaultInfoRequest()
    {
    }
}
