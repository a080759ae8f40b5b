// Stand-in for the SDK core's blob: binary content a server made (a view, an export), read as a
// stream.
package com.torvevia.sdk.core.server.common.blob;

import java.io.InputStream;

public interface IBlob
{
    long getLength();

    String getMimeType();

    /** A new stream over the content; the caller closes it. */
    InputStream getBlobStream();
}
