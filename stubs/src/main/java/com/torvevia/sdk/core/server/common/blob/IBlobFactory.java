// Stand-in for the SDK core's blob factory: the blob a server gave by id (and, when known, its
// information), bound to that server.
package com.torvevia.sdk.core.server.common.blob;

import com.google.inject.ImplementedBy;
import com.torvevia.sdk.core.server.IServer;
import com.torvevia.sdk.core.server.internal.blob.BlobFactory;
import com.torvevia.sdk.core.server.internal.blob.BlobInfo;

@ImplementedBy(BlobFactory.class)
public interface IBlobFactory
{
    IBlob create(String blobId, BlobInfo blobInfo, IServer server);
}
