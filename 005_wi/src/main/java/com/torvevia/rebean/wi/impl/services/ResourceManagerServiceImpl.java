/*
 * Uploads a resource's content to the document's server as a blob sent in chunks, then registers
 * it by an add-resource or update-resource request that names the returned blob ID. A separate
 * request lists the document's resources. uploadResource sends the first chunk through uploadBlob,
 * which returns a blob descriptor and ID. Each later chunk goes out with that descriptor, marked
 * PROGRESS, or END for the last one. If a failure comes after the first chunk was accepted, the
 * finally block sends an empty CANCEL chunk before the exception propagates. The chunk size comes
 * from core configuration, with 65536 as the default.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.exception.InvalidResourceStreamException;
import com.torvevia.rebean.wi.impl.xml.EnumLiteral;
import com.torvevia.rebean.wi.impl.xml.parser.GetResourceListParser;
import com.torvevia.rebean.wi.impl.xml.parser.UploadBlobResponse;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IResourceInfo;
import com.torvevia.rebean.wi.services.IResourceManagerService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServer;
import com.torvevia.sdk.core.server.internal.blob.UploadBlobChunkRequest;
import com.torvevia.sdk.core.server.internal.blob.UploadBlobRequest;
import com.torvevia.sdk.core.server.internal.blob.UploadBlobServerResponse;
import com.torvevia.sdk.core.server.internal.blob.UploadBlobState;
import com.torvevia.sdk.core.server.internal.resource.AddResourceRequest;
import com.torvevia.sdk.core.server.internal.resource.AddResourceResponse;
import com.torvevia.sdk.core.server.internal.resource.GetResourceListRequest;
import com.torvevia.sdk.core.server.internal.resource.UpdateResourceRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

public class ResourceManagerServiceImpl extends AbstractRebeanService implements IResourceManagerService {

    //
    //
    // IResourceManagerService methods
    //
    //

    @Override
    public final String addResource(IContext context, IDocumentInstance document, IResourceInfo resourceInfo) {

        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotNull(resourceInfo, "resourceInfo");
        Check.isNotEmpty(resourceInfo.getContentType(), "contentType");
        Check.isTrue(0 < resourceInfo.getContentLength(), "contentLength");
        Check.isNotNull(resourceInfo.getContent(), "resourceContent");

        // First step: the whole content is uploaded as a blob before the resource is created.
        String blobId = uploadResource(context, document, resourceInfo);

        // When the server returns an empty blob ID, no add-resource request is sent and null is
        // returned.
        if (false == Strings.isEmpty(blobId)) {
            // second step : send "addResource" request with returned blob id
            final AddResourceResponse response = (AddResourceResponse) getServer(context, document).process(
                    new AddResourceRequest(blobId, resourceInfo.getName(), resourceInfo.getDescription(), EnumLiteral
                            .toStr(resourceInfo.getReleaseMode())));

            // The ID comes from the server's add-resource response, not from the blob.
            return response.getResourceId();
        }

        return null;
    }

    @Override
    public final Map<String, Properties> getResourceList(IContext context, IDocumentInstance document) {

        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");

        final XmlReader reader = sendRequest(getServer(context, document), new GetResourceListRequest());
        final GetResourceListParser parser = new GetResourceListParser(reader);

        return parser.parse();
    }

    @Override
    public void updateResource(IContext context, IDocumentInstance document, String resourceId, IResourceInfo resourceInfo) {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotNull(resourceId, "resourceId");
        Check.isNotNull(resourceInfo, "resourceInfo");
        Check.isNotEmpty(resourceInfo.getContentType(), "contentType");
        Check.isTrue(0 < resourceInfo.getContentLength(), "contentLength");
        Check.isNotNull(resourceInfo.getContent(), "resourceContent");

        // Uses the same chunked upload as addResource, then points the existing resourceId at the
        // new blob.
        String blobId = uploadResource(context, document, resourceInfo);

        if (false == Strings.isEmpty(blobId)) {
            // second step : send "updateResource" request
            getServer(context, document).process(
                    new UpdateResourceRequest(resourceId, blobId, resourceInfo.getName(), resourceInfo.getDescription(), EnumLiteral
                            .toStr(resourceInfo.getReleaseMode())));
        }
    }

    //
    // private methods
    //

    private final String uploadResource(IContext context, IDocumentInstance document, IResourceInfo resourceInfo) {

        InputStream content = resourceInfo.getContent();
        int contentLength = resourceInfo.getContentLength();
        String mimeType = resourceInfo.getContentType();

        // totalByteRead counts bytes already sent. byteReadCount counts bytes read for the current
        // chunk.
        int totalByteRead = 0;
        int byteReadCount = 0;

        // required to update and send resource (once blob uploaded)
        String blobId = "";

        // blob chunks management
        int blobDescriptor = -1;
        byte[] dataBuffer = null;
        boolean mustCancelUpload = false;
        boolean isUploadCancelable = false;
        // Read once per upload, so one call keeps the same chunk size throughout.
        int maxChunkSize = getBlobChunkSize();

        try {

            // Each pass reads and sends one chunk, and the first pass always opens the blob.
            while (totalByteRead < contentLength) {

                // the maximum size of the data to process must be <= maxChunkSize
                int byteCountToRead =
                        0 < ((contentLength - totalByteRead) / maxChunkSize) ? maxChunkSize : (contentLength - totalByteRead);

                // A full chunk is read while at least maxChunkSize bytes remain, otherwise only
                // the remainder. For contentLength 150000 and chunk size 65536, the chunks are
                // 65536, 65536 and 18928. The buffer is reallocated only when that size changes,
                // so here only for the last chunk.
                if ((null == dataBuffer) || (dataBuffer.length != byteCountToRead)) {
                    dataBuffer = new byte[byteCountToRead];
                }

                try {

                    byteReadCount = 0;
                    int readNow = 0;
                    // read may return fewer bytes than asked, so it is repeated until the chunk is
                    // full or the stream reports end (-1).
                    while ((byteReadCount < byteCountToRead)
                            && (-1 != (readNow = content.read(dataBuffer, byteReadCount, byteCountToRead - byteReadCount)))) {
                        byteReadCount += readNow;
                    }

                } catch (IOException ioe) {

                    // The cancel only takes effect if a chunk was already accepted, because the
                    // finally block also needs isUploadCancelable.
                    mustCancelUpload = true;
                    throw ExceptionBuilder.make(InvalidResourceStreamException.class, ioe);
                }

                // a stream that ends before filling the whole chunk is treated as an invalid stream

                if ((-1 == byteReadCount) || (byteReadCount != byteCountToRead)) {

                    // A stream shorter than contentLength is flagged for cancel only once a blob
                    // ID exists, that is, after the first chunk opened a blob.
                    if (false == Strings.isEmpty(blobId)) {

                        mustCancelUpload = true;
                    }

                    throw ExceptionBuilder.make(InvalidResourceStreamException.class);
                }

                try {

                    // totalByteRead is 0 only on the first pass, which opens the blob. Later
                    // passes append to it through the descriptor.
                    if (0 < totalByteRead) {

                        // next steps
                        final UploadBlobState state =
                                ((totalByteRead + byteReadCount) == contentLength) ? UploadBlobState.END : UploadBlobState.PROGRESS;

                        sendRequest(getServer(context, document), new UploadBlobChunkRequest(dataBuffer, blobDescriptor, state));

                    } else {

                        // first step : send "uploadBlob" request with the first only blob chunk

                        boolean isMonoChunk = (byteReadCount == contentLength);
                        // isMonoChunk is true when the whole content fits in the first chunk, so
                        // that first request also closes the blob.
                        final UploadBlobResponse response = //
                        uploadBlob(getServer(context, document), dataBuffer, contentLength, mimeType, isMonoChunk);

                        // The descriptor identifies the open blob for every later chunk request
                        // and for the CANCEL request.
                        blobDescriptor = response.getBlobDescriptor();
                        blobId = response.getBlobId();
                    }

                } catch (CommunicationException.UnexpectedServerException ce) {

                    // Only UnexpectedServerException flags a cancel. Other exceptions from these
                    // requests leave mustCancelUpload unset.
                    mustCancelUpload = true;
                    throw ce;
                }

                // Set only after a chunk was sent without error, so a failure on the very first
                // chunk sends no CANCEL.
                isUploadCancelable = true;
                totalByteRead += byteReadCount;
            }

            if (totalByteRead != contentLength) {

                mustCancelUpload = true;
            }

        } finally {

            // Final processing : cancel upload request if required
            if (isUploadCancelable && mustCancelUpload) {

                // send an empty "uploadChunkBlob" request in CANCEL state
                sendRequest(getServer(context, document), new UploadBlobChunkRequest(new byte[0], blobDescriptor, UploadBlobState.CANCEL));
            }
        }

        // blobId stays "" only if the first uploadBlob reply carried no ID.
        return blobId;
    }

    /*
    * get the BlobChunkSize from sdkconfig. return DEFAULT_CHUNK_SIZE when not found or invalid
    */
    private int getBlobChunkSize() {
        // 65536 bytes is used when the property is missing, empty or not an integer.
        final int DEFAULT_CHUNK_SIZE = 65536;
        final String PROPERTY_CHUNK_SIZE = "sdk.core.blob.max.chunk.size";
        int maxChunkSize = -1;

        String configuredSize = Core.getConfigProperty(PROPERTY_CHUNK_SIZE);
        if (Strings.isEmpty(configuredSize)) {
            maxChunkSize = DEFAULT_CHUNK_SIZE;
        } else {
            try {
                // Any value that parses as an integer is returned unchanged.
                maxChunkSize = Integer.parseInt(configuredSize);
            } catch (NumberFormatException nfe) {
                maxChunkSize = DEFAULT_CHUNK_SIZE;
            }
        }

        return maxChunkSize;
    }

    private final UploadBlobResponse uploadBlob(IServer server, byte[] content, int contentLength, String contentType,
            boolean isLastChunk) {

        // The first request carries the total length and content type for the whole blob, not just
        // this chunk's size.
        final UploadBlobServerResponse response =
                (UploadBlobServerResponse) server.process(new UploadBlobRequest(content, contentLength, contentType, isLastChunk));

        final UploadBlobResponse uploadBlobResponse = new UploadBlobResponse();
        uploadBlobResponse.setBlobDescriptor(response.getUploadBlobResult().getBlobDescriptor());
        uploadBlobResponse.setBlobId(response.getUploadBlobResult().getBlobId());

        return uploadBlobResponse;
    }

}
