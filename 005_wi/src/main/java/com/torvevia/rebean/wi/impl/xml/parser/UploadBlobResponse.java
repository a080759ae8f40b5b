package com.torvevia.rebean.wi.impl.xml.parser;

/**
 * The blob descriptor and blob id given by the server for an uploaded blob.
 */
public class UploadBlobResponse {

    private int blobDescriptor = -1;
    private String blobId;

    public int getBlobDescriptor() {
        return this.blobDescriptor;
    }

    public void setBlobDescriptor(final int blobDescriptor) {
        this.blobDescriptor = blobDescriptor;
    }

    public String getBlobId() {
        return this.blobId;
    }

    public void setBlobId(final String blobId) {
        this.blobId = blobId;
    }
}
