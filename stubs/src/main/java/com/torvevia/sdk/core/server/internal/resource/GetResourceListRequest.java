// Stand-in for the SDK core's request listing the resources of a document (the reply is XML).
package com.torvevia.sdk.core.server.internal.resource;

import com.torvevia.sdk.core.server.IServerRequest;

public class GetResourceListRequest implements IServerRequest
{
    private static final long serialVersionUID = 1L;

    public GetResourceListRequest()
    {
    }
}
