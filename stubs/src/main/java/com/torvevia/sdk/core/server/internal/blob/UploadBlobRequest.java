// Stand-in for the SDK core's request opening a blob upload on a document's server, with its first
// chunk (the server answers with an UploadBlobServerResponse: the blob's descriptor and id).
package com.torvevia.sdk.core.server.internal.blob;

import com.torvevia.sdk.core.server.IServerRequest;

public class UploadBlobRequest implements IServerRequest
{
    private static final long serialVersionUID = 1L;

    private byte[] content;
    private int contentLength;
    private String contentType;
    private boolean lastChunk;

    public UploadBlobRequest()
    {
    }

    /** content: the first chunk; contentLength: the whole blob's length. */
    public UploadBlobRequest(byte[] content, int contentLength, String contentType, boolean lastChunk)
    {
        this.content = content;
        this.contentLength = contentLength;
        this.contentType = contentType;
        this.lastChunk = lastChunk;
    }

    public byte[] getContent()
    {
        return content;
    }

    public void setContent(byte[] content)
    {
        this.content = content;
    }

    public int getContentLength()
    {
        return contentLength;
    }

    public void setContentLength(int contentLength)
    {
        this.contentLength = contentLength;
    }

    public String getContentType()
    {
        return contentType;
    }

    public void setContentType(String contentType)
    {
        this.contentType = contentType;
    }

    public boolean isLastChunk()
    {
        return lastChunk;
    }

    public void setLastChunk(boolean lastChunk)
    {
        this.lastChunk = lastChunk;
    }
}
