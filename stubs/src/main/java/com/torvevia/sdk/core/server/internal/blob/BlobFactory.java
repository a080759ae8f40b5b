// Stand-in for the SDK core's blob factory: a blob's content is the file the server names, the
// path of its blob information; with no information, a "boimg://" id names a resource of the
// processing server, any other id is the path itself. Length and mime type come from the
// information, else from the file.
package com.torvevia.sdk.core.server.internal.blob;

import com.torvevia.sdk.core.server.IServer;
import com.torvevia.sdk.core.server.common.blob.IBlob;
import com.torvevia.sdk.core.server.common.blob.IBlobFactory;
import com.torvevia.webi.server.ProcessingServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLConnection;

public class BlobFactory implements IBlobFactory
{
    private static final String RESOURCE_SCHEME = "boimg://";

    public IBlob create(String blobId, BlobInfo blobInfo, IServer server)
    {
        if (blobId == null)
        {
            throw new IllegalArgumentException("blobId must not be null");
        }
        if (blobInfo == null && blobId.startsWith(RESOURCE_SCHEME))
        {
            return new FileBlob(blobId, ProcessingServer.getInstance().resource(blobId.substring(RESOURCE_SCHEME.length())), null);
        }
        String path = blobInfo != null && blobInfo.getPath() != null ? blobInfo.getPath() : blobId;
        return new FileBlob(blobId, new File(path), blobInfo);
    }

    private static final class FileBlob implements IBlob
    {
        private final String id;
        private final File file;
        private final BlobInfo info;

        FileBlob(String id, File file, BlobInfo info)
        {
            this.id = id;
            this.file = file;
            this.info = info;
        }

        public long getLength()
        {
            return info != null && info.getTotalSize() > 0 ? info.getTotalSize() : file.length();
        }

        public String getMimeType()
        {
            if (info != null && info.getMimeType() != null)
            {
                return info.getMimeType();
            }
            String guessed = URLConnection.guessContentTypeFromName(file.getName());
            return guessed != null ? guessed : "application/octet-stream";
        }

        public InputStream getBlobStream()
        {
            try
            {
                return new FileInputStream(file);
            }
            catch (IOException e)
            {
                throw new UncheckedIOException("no content for blob " + id, e);
            }
        }
    }
}
