/*
 * Carries one file being transferred as a mutable bean: its name, content stream, MIME type,
 * declared length, description and release mode. Setters store values as given and getters return
 * them unchanged; only the release-mode setter checks its argument.
 */
package com.torvevia.rebean.wi.impl.model.viewing;

import com.torvevia.rebean.wi.model.viewing.IResourceInfo;
import com.torvevia.rebean.wi.model.viewing.ResourceReleaseMode;
import com.torvevia.sdk.core.contract.Check;

import java.io.InputStream;

/**
 * A resource info is an object that is used by the user to transfer files from and into the limitrest Java API
 */
public class ResourceInfo implements IResourceInfo
{

    private String       resourceName;
    private InputStream  streamContent;
    private String       mimeType;
    /**
     * The declared length is kept apart from the stream and never compared with it; it stays 0
     * until setContentLength is called.
     */
    private int          contentLength;
    private String       description;
    /**
     * Starts as AUTO, so a resource whose mode is never set reports AUTO.
     */
    private ResourceReleaseMode releaseMode = ResourceReleaseMode.AUTO;

    public ResourceInfo()
    {
    }

    public final InputStream getContent()
    {
        return this.streamContent;
    }

    public int getContentLength()
    {
        return this.contentLength;
    }

    public final String getContentType()
    {
        return this.mimeType;
    }

    public final String getDescription()
    {
        return this.description;
    }

    public final String getName()
    {
        return this.resourceName;
    }

    public void setContent(InputStream resourceContent)
    {
        // The stream is stored as given and is neither read nor closed by this class.
        this.streamContent = resourceContent;
    }

    public void setContentLength(int contentLength)
    {
        this.contentLength = contentLength;
    }

    public void setContentType(String contentType)
    {
        this.mimeType = contentType;
    }

    public void setDescription(String resourceDescription)
    {
        this.description = resourceDescription;
    }

    public void setName(String resourceName)
    {
        this.resourceName = resourceName;
    }
    
    public ResourceReleaseMode getReleaseMode()
    {
        return releaseMode;
    }

    public void setReleaseMode(ResourceReleaseMode releaseMode)
    {
        // Check.isNotNull guards the argument before assignment, which, together with the AUTO
        // default, keeps this field non-null.
        Check.isNotNull(releaseMode, "releaseMode");
        this.releaseMode = releaseMode;
    }
}
