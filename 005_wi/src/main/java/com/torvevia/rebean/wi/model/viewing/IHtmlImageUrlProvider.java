package com.torvevia.rebean.wi.model.viewing;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.context.IContext;

/**
 * Provides a URL pointing to an image used inside the reports.
 */
@Deprecated
public interface IHtmlImageUrlProvider {

    /**
     * Returns an URL pointing to an image resource for use in an HTML document.
     * @param context the context to use to generate the url
     * @param reportInstance the document instance
     * @param imageName the name of the resource to return an url for
     * @return the image URL
     */
    public String getImageUrl(IContext context, IDocumentInstance reportInstance, String imageName);

    /**
     * Returns an URL pointing to an image resource for use in an HTML document.
     * @param context the context to use to generate the url
     * @param reportInstance the document instance
     * @param imageName the name of the resource to return an url for
     * @param outputName the output name
     * @return the image URL
     */
    public String getImageUrl(IContext context, IDocumentInstance reportInstance, String imageName, String outputName);

}
