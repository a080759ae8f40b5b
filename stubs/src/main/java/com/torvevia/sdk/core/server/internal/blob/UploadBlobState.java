// Stand-in for the SDK core's state of a chunked blob upload: more chunks follow (PROGRESS), this
// is the last one (END), or the upload is dropped (CANCEL).
package com.torvevia.sdk.core.server.internal.blob;

public enum UploadBlobState
{
    PROGRESS, END, CANCEL
}
