/*
 * Moves a document's view between reports, pages, page slots and report elements, and sets a
 * report's pagination mode. Every call takes the context and the document.
 */
package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.ReportEnginePaginationMode;
import com.torvevia.sdk.core.context.IContext;

/**
 * Service navigating the pages of a document output.
 */
public interface INavigationService extends IRebeanService {

    void setSelectedReportID(IContext context, IDocumentInstance document, String reportID);

    /**
     * Page overloads return nothing.
     */
    void navigateToReportPage(IContext context, IDocumentInstance document, String reportID, int pageIndex);

    /**
     * Element overloads return a String, unlike the page overloads.
     */
    String navigateToReportElement(IContext context, IDocumentInstance document, String reference);

    /**
     * Same as the previous overload, with a page index added.
     */
    String navigateToReportElement(IContext context, IDocumentInstance document, String reference, int pageIndex);

    /**
     * Names the element by its parent reference and element ID, as
     * createNewReportElementPageOutputSource does.
     */
    String navigateToReportElement(IContext context, IDocumentInstance document, String parentReference, String elementID);

    void setReportPaginationMode(IContext context, IDocumentInstance document, String reportID, ReportEnginePaginationMode mode);

    /**
     * Slot overload, taking the horizontal and vertical slot indexes of IPageSlotState.
     */
    void navigateToReportPage(IContext context, IDocumentInstance document, String reportID, int horzSlotIndex, int vertSlotIndex);
}
