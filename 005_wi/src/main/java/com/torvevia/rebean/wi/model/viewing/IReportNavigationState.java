/*
 * Navigation state of one report: its current page, pagination mode, output properties, page slot
 * and the ID of the blob holding its output.
 */
package com.torvevia.rebean.wi.model.viewing;

/**
 * Navigation state of one report: current page, pagination mode, output properties.
 */
public interface IReportNavigationState {

    int getCurrentPageIndex();

    /**
     * Takes the page index together with a flag telling whether that page is the last one.
     */
    void setCurrentPageIndex(int index, boolean lastPage);

    ReportEnginePaginationMode getPaginationMode();

    /**
     * Returns a boolean result, unlike setCurrentPageIndex, which returns nothing.
     */
    boolean setPaginationMode(ReportEnginePaginationMode mode);

    boolean isLastPage();

    IReportEngineOutputProperties getOutputProperties();

    IReportEngineOutputProperties getEffectiveOutputProperties();

    IPageSlotState getPageSlotState();

    /**
     * This blob ID has the same String form as the one in IReportPartsOutput.
     */
    String getBlobID();

    void setBlobID(String blobID);
}
