// Stand-in for the SDK core's answer to an UploadBlobRequest: the descriptor and id of the blob
// being uploaded.
package com.torvevia.sdk.core.server.internal.blob;

import com.torvevia.sdk.core.server.IServerResponse;

import java.io.Serializable;

public class UploadBlobServerResponse implements IServerResponse
{
    private static final long serialVersionUID = 1L;

    private UploadBlobResult uploadBlobResult;

    public UploadBlobServerResponse()
    {
    }

    public UploadBlobServerResponse(UploadBlobResult uploadBlobResult)
    {
        this.uploadBlobResult = uploadBlobResult;
    }

    public UploadBlobResult getUploadBlobResult()
    {
        return uploadBlobResult;
    }

    public void setUploadBlobResult(UploadBlobResult uploadBlobResult)
    {
        this.uploadBlobResult = uploadBlobResult;
    }

    /** The answer carries its content in the result only: no raw data. */
    public byte[] getData()
    {
        return new byte[0];
    }

    /** The blob's descriptor (for the next chunks) and id (for the resource requests). */
    public static class UploadBlobResult implements Serializable
    {
        private static final long serialVersionUID = 1L;

        private int blobDescriptor;
        private String blobId;

        public UploadBlobResult()
        {
        }

        public UploadBlobResult(int blobDescriptor, String blobId)
        {
            this.blobDescriptor = blobDescriptor;
            this.blobId = blobId;
        }

        public int getBlobDescriptor()
        {
            return blobDescriptor;
        }

        public void setBlobDescriptor(int blobDescriptor)
        {
            this.blobDescriptor = blobDescriptor;
        }

        public String getBlobId()
        {
            return blobId;
        }

        public void setBlobId(String blobId)
        {
            this.blobId = blobId;
        }
    }
}
