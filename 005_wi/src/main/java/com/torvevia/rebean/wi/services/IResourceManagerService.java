/*
 * Adds, lists and updates a document's resources. Each resource is described by an IResourceInfo,
 * and each call takes the context and the document.
 */
package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IResourceInfo;
import com.torvevia.sdk.core.context.IContext;
import java.util.Map;
import java.util.Properties;

/**
 * Service managing the resources (images, style sheets) of a document.
 */
public interface IResourceManagerService extends IRebeanService {

    /**
     * Returns a String for the added resource.
     */
    String addResource(IContext context, IDocumentInstance document, IResourceInfo resourceInfo);

    /**
     * Lists resources as a map from a String key to Properties.
     */
    Map<String, Properties> getResourceList(IContext context, IDocumentInstance document);

    /**
     * Replaces the resource named by resourceId with the given description and content.
     */
    void updateResource(IContext context, IDocumentInstance document, String resourceId, IResourceInfo resourceInfo);
}
