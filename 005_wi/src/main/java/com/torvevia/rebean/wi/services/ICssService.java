/*
 * Reads, sets and resets a document's style sheet. Each call takes the context and the document,
 * and the style sheet is read back as an InputStream.
 */
package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.context.IContext;
import java.io.InputStream;
import java.net.URL;

/**
 * Service to read and set the style sheet (CSS) of a document.
 */
public interface ICssService extends IRebeanService {

    InputStream getCurrentCss(IContext context, IDocumentInstance document);

    void setDefaultCss(IContext context, IDocumentInstance document);

    /**
     * Returns the default style sheet as a stream, whereas setDefaultCss applies it to the
     * document.
     */
    InputStream getDefautCss(IContext context, IDocumentInstance document);

    /**
     * Sets the style sheet from a URL.
     */
    void setCss(IContext context, IDocumentInstance document, URL newCssFile);

    /**
     * The stream overload also takes the content length, as IResourceInfo does.
     */
    void setCss(IContext context, IDocumentInstance document, InputStream newCssFile, int cssFileContentLength);

    /**
     * Returns a boolean about whether the document uses the default style sheet.
     */
    boolean useDefaultCss(IContext context, IDocumentInstance document);
}
