/*
 * Mutable description of a document resource. It holds a name and description, a content type, the
 * content stream with its length, and a release mode. The release mode says whether the resource
 * is released automatically or by the caller.
 */
package com.torvevia.rebean.wi.model.viewing;

import java.io.InputStream;

/**
 * Description and content of a document resource.
 */
public interface IResourceInfo {

    InputStream getContent();

    /**
     * The length is an int, so it cannot exceed Integer.MAX_VALUE bytes.
     */
    int getContentLength();

    String getContentType();

    String getDescription();

    String getName();

    /**
     * The stream and its length are set separately, through two different setters.
     */
    void setContent(InputStream resourceContent);

    void setContentLength(int contentLength);

    void setContentType(String contentType);

    void setDescription(String resourceDescription);

    void setName(String resourceName);

    ResourceReleaseMode getReleaseMode();

    void setReleaseMode(ResourceReleaseMode releaseMode);
}
