// Stand-in for the SDK core's answer to an AddResourceRequest: the id of the new resource.
package com.torvevia.sdk.core.server.internal.resource;

import com.torvevia.sdk.core.server.IServerResponse;

public class AddResourceResponse implements IServerResponse
{
    private static final long serialVersionUID = 1L;

    private String resourceId;

    public AddResourceResponse()
    {
    }

    public AddResourceResponse(String resourceId)
    {
        this.resourceId = resourceId;
    }

    public String getResourceId()
    {
        return resourceId;
    }

    public void setResourceId(String resourceId)
    {
        this.resourceId = resourceId;
    }

    /** The answer carries its content in the resource id only: no raw data. */
    public byte[] getData()
    {
        return new byte[0];
    }
}
