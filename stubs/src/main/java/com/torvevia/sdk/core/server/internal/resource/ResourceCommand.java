// Stand-in for the SDK core's own server commands for blobs and document resources: a blob upload
// (first chunk, later chunks, cancel) and the adding, replacing and listing of a document's
// resources, run on the in-process processing server for the document state of the context.
package com.torvevia.sdk.core.server.internal.resource;

import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.internal.BasicServerResponse;
import com.torvevia.sdk.core.server.internal.blob.UploadBlobChunkRequest;
import com.torvevia.sdk.core.server.internal.blob.UploadBlobRequest;
import com.torvevia.sdk.core.server.internal.blob.UploadBlobServerResponse;
import com.torvevia.webi.server.ProcessingServer;
import com.torvevia.webi.server.Resources;

import java.nio.charset.StandardCharsets;

public class ResourceCommand implements IServerCommand
{
    public IServerResponse execute(IServerContext ctx, IServerRequest request)
    {
        Resources resources = ProcessingServer.getInstance().resources();
        String token = (String) ctx.getValue("ITechnicalResponse.server.token");
        if (request instanceof UploadBlobRequest)
        {
            UploadBlobRequest r = (UploadBlobRequest) request;
            Object[] opened = resources.open(r.getContent(), r.getContentLength(), r.getContentType(), r.isLastChunk());
            return new UploadBlobServerResponse(new UploadBlobServerResponse.UploadBlobResult((Integer) opened[0], (String) opened[1]));
        }
        if (request instanceof UploadBlobChunkRequest)
        {
            UploadBlobChunkRequest r = (UploadBlobChunkRequest) request;
            resources.chunk(r.getBlobDescriptor(), r.getData(), r.getState().name());
            return reply("");
        }
        if (request instanceof AddResourceRequest)
        {
            AddResourceRequest r = (AddResourceRequest) request;
            return new AddResourceResponse(resources.put(token, null, r.getBlobId(), r.getName(), r.getDescription(), r.getReleaseMode()));
        }
        if (request instanceof UpdateResourceRequest)
        {
            UpdateResourceRequest r = (UpdateResourceRequest) request;
            resources.put(token, r.getResourceId(), r.getBlobId(), r.getName(), r.getDescription(), r.getReleaseMode());
            return reply("");
        }
        if (request instanceof GetResourceListRequest)
        {
            return reply(resources.list(token));
        }
        throw new IllegalArgumentException("Not a blob or resource request: " + request);
    }

    private static BasicServerResponse reply(String body)
    {
        return new BasicServerResponse(("<METHODRETURN><RETURNDATA>" + body + "</RETURNDATA></METHODRETURN>")
                .getBytes(StandardCharsets.UTF_8), 0);
    }
}
