// Stand-in for the SDK core's request sending one more chunk of a blob upload (or, in state
// CANCEL with no data, dropping the upload), to the blob the descriptor names.
package com.torvevia.sdk.core.server.internal.blob;

import com.torvevia.sdk.core.server.IServerRequest;

public class UploadBlobChunkRequest implements IServerRequest
{
    private static final long serialVersionUID = 1L;

    private byte[] data;
    private int blobDescriptor;
    private UploadBlobState state;

    public UploadBlobChunkRequest()
    {
    }

    public UploadBlobChunkRequest(byte[] data, int blobDescriptor, UploadBlobState state)
    {
        this.data = data;
        this.blobDescriptor = blobDescriptor;
        this.state = state;
    }

    public byte[] getData()
    {
        return data;
    }

    public void setData(byte[] data)
    {
        this.data = data;
    }

    public int getBlobDescriptor()
    {
        return blobDescriptor;
    }

    public void setBlobDescriptor(int blobDescriptor)
    {
        this.blobDescriptor = blobDescriptor;
    }

    public UploadBlobState getState()
    {
        return state;
    }

    public void setState(UploadBlobState state)
    {
        this.state = state;
    }
}
