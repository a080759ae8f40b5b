/*
 * Builds output sources that say which part of a document to render. A source can cover the whole
 * document, one report, a page range, a single page or page slot, or a report element or one of
 * its pages. It can also be a composite that gathers several sources. Every source returned is
 * typed as IReportEngineOutputSource, and the composite also accepts more sources through
 * addSource.
 */
package com.torvevia.rebean.wi.model.viewing;

/**
 * Creates the sources of the outputs of a document.
 */
public interface IReportEngineOutputSourceFactory {

    /**
     * Takes the first sources as varargs; more can be added later through addSource.
     */
    IReportEngineCompositeOutputSource createCompositeOutputSource(IReportEngineOutputSource... sources);

    /**
     * Covers the pages of one report from fromIndex to lastIndex.
     */
    IReportEngineOutputSource createConsecutiveReportPagesOutputSource(String reportID, int fromIndex, int lastIndex);

    IReportEngineOutputSource createDocumentOutputSource();

    IReportEngineOutputSource createReportElementOutputSource(String reference);

    /**
     * Report element page overloads take the element reference, with or without a page index.
     */
    IReportEngineOutputSource createReportElementPageOutputSource(String reference);

    IReportEngineOutputSource createReportElementPageOutputSource(String reference, int pageIndex);

    IReportEngineOutputSource createReportOutputSource(String reportID);

    IReportEngineOutputSource createReportPageOutputSource(String reportID, int pageIndex);

    /**
     * Names one slot of a page by its horizontal and vertical slot indexes, the same pair
     * IPageSlotState reports.
     */
    IReportEngineOutputSource createReportPageSlotOutputSource(String reportID, int horzSlotIndex, int vertSlotIndex);

    /**
     * Names the element by its parent reference and element ID instead of its own reference.
     */
    IReportEngineOutputSource createNewReportElementPageOutputSource(String parentReference, String elementID);
}
