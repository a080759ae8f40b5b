// Stand-in for the SDK core's blob information: what a server says of a blob it made (its
// descriptor, mime type, total size and the path of the file holding its content).
package com.torvevia.sdk.core.server.internal.blob;

import java.io.Serializable;

public class BlobInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private int descriptor;
    private String mimeType;
    private long totalSize;
    private String path;

    public int getDescriptor()
    {
        return descriptor;
    }

    public void setDescriptor(int descriptor)
    {
        this.descriptor = descriptor;
    }

    public String getMimeType()
    {
        return mimeType;
    }

    public void setMimeType(String mimeType)
    {
        this.mimeType = mimeType;
    }

    public long getTotalSize()
    {
        return totalSize;
    }

    public void setTotalSize(long totalSize)
    {
        this.totalSize = totalSize;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }
}
