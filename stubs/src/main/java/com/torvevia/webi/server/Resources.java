// Stand-in processing server's blobs and document resources: blobs uploaded in chunks (kept in
// memory under a descriptor and an id until done or cancelled), and the resources of documents
// (style sheets, images ...) made from uploaded blobs, kept in the document state (a later state
// of the document carries them on).
package com.torvevia.webi.server;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Resources
{
    private static final class Upload
    {
        final String blobId;
        final String contentType;
        final int length;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();

        Upload(String blobId, String contentType, int length)
        {
            this.blobId = blobId;
            this.contentType = contentType;
            this.length = length;
        }
    }

    private final ProcessingServer server;
    private final Map<Integer, Upload> uploads = new HashMap<Integer, Upload>();
    /** Blobs whose upload is done: id to content type and bytes. */
    private final Map<String, Upload> blobs = new HashMap<String, Upload>();

    Resources(ProcessingServer server)
    {
        this.server = server;
    }

    /** Opens an upload with its first chunk; gives {descriptor, blob id}. */
    public synchronized Object[] open(byte[] first, int length, String contentType, boolean last)
    {
        int descriptor = (int) server.nextId();
        Upload upload = new Upload("blob" + descriptor, contentType, length);
        uploads.put(descriptor, upload);
        chunk(descriptor, first, last ? "END" : "PROGRESS");
        return new Object[] { descriptor, upload.blobId };
    }

    /** Adds a chunk (state PROGRESS or END), or drops the upload (CANCEL). */
    public synchronized void chunk(int descriptor, byte[] data, String state)
    {
        Upload upload = uploads.get(descriptor);
        if (upload == null)
        {
            throw new IllegalArgumentException("No blob upload under descriptor " + descriptor);
        }
        if ("CANCEL".equals(state))
        {
            uploads.remove(descriptor);
            return;
        }
        upload.data.write(data, 0, data.length);
        if ("END".equals(state))
        {
            uploads.remove(descriptor);
            if (upload.data.size() != upload.length)
            {
                throw new IllegalArgumentException("Blob " + upload.blobId + " has " + upload.data.size() + " bytes, "
                        + upload.length + " announced");
            }
            blobs.put(upload.blobId, upload);
        }
    }

    /** Makes (resourceId null) or replaces a resource of the document state from a done blob; gives its id ("bores://R<n>"). */
    public synchronized String put(String token, String resourceId, String blobId, String name, String description,
            String releaseMode)
    {
        Upload blob = blobs.get(blobId);
        DocState state = server.find(token);
        if (blob == null || state == null)
        {
            throw new IllegalArgumentException("No uploaded blob " + blobId + " or no document state " + token);
        }
        Map<String, Map<String, String>> ofDoc = state.resources;
        String id = resourceId != null ? resourceId : "bores://R" + server.nextId();
        if (resourceId != null && !ofDoc.containsKey(resourceId))
        {
            throw new IllegalArgumentException("No resource " + resourceId + " in document state " + token);
        }
        Map<String, String> props = new LinkedHashMap<String, String>();
        props.put("name", name);
        props.put("description", description);
        props.put("releasemode", releaseMode);
        props.put("contenttype", blob.contentType);
        props.put("size", String.valueOf(blob.data.size()));
        props.put("blob", blobId);
        ofDoc.put(id, props);
        return id;
    }

    /** The DOCUMENTRESOURCES element of the document state's resources. */
    public synchronized String list(String token)
    {
        StringBuilder sb = new StringBuilder("<DOCUMENTRESOURCES>");
        DocState state = server.find(token);
        if (state == null)
        {
            throw new IllegalArgumentException("No document state " + token);
        }
        {
            Map<String, Map<String, String>> ofDoc = state.resources;
            for (Map.Entry<String, Map<String, String>> r : ofDoc.entrySet())
            {
                sb.append(Xml.open("RESOURCE", "ID", r.getKey()));
                for (Map.Entry<String, String> p : r.getValue().entrySet())
                {
                    sb.append(Xml.empty("RESOURCEPROPERTY", "NAME", p.getKey(), "VALUE", p.getValue()));
                }
                sb.append("</RESOURCE>");
            }
        }
        return sb.append("</DOCUMENTRESOURCES>").toString();
    }
}
