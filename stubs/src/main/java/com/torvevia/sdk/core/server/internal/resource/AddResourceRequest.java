// Stand-in for the SDK core's request adding a resource to a document from an uploaded blob (the
// server answers with an AddResourceResponse giving the new resource's id).
package com.torvevia.sdk.core.server.internal.resource;

import com.torvevia.sdk.core.server.IServerRequest;

public class AddResourceRequest implements IServerRequest
{
    private static final long serialVersionUID = 1L;

    private String blobId;
    private String name;
    private String description;
    private String releaseMode;

    public AddResourceRequest()
    {
    }

    public AddResourceRequest(String blobId, String name, String description, String releaseMode)
    {
        this.blobId = blobId;
        this.name = name;
        this.description = description;
        this.releaseMode = releaseMode;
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
