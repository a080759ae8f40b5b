// Stand-in for the SDK core's request replacing a resource of a document by an uploaded blob.
package com.torvevia.sdk.core.server.internal.resource;

import com.torvevia.sdk.core.server.IServerRequest;

public class UpdateResourceRequest implements IServerRequest
{
    private static final long serialVersionUID = 1L;

    private String resourceId;
    private String blobId;
    private String name;
    private String description;
    private String releaseMode;

    public UpdateResourceRequest()
    {
    }

    public UpdateResourceRequest(String resourceId, String blobId, String name, String description, String releaseMode)
    {
        this.resourceId = resourceId;
        this.blobId = blobId;
        this.name = name;
        this.description = description;
        this.releaseMode = releaseMode;
    }

    public String getResourceId()
    {
        return resourceId;
    }

    public void setResourceId(String resourceId)
    {
        this.resourceId = resourceId;
    }

    public String getBlobId()
    {
        return blobId;
    }

    public void setBlobId(String blobId)
    {
        this.blobId = blobId;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getReleaseMode()
    {
        return releaseMode;
    }

    public void setReleaseMode(String releaseMode)
    {
        this.releaseMode = releaseMode;
    }
}
