package com.torvevia.rebean.wi.impl.xml.parser;

/**
 * A page output: the report, the pages it holds and the page slot it shows. Pages are one-based
 * in the reply and zero-based here.
 */
public class PageOutput extends Output {

    private final String reportID;
    private final int firstPage;
    private final int lastPage;
    private final boolean reachedLastPage;
    private final GetPagesResponse.SlotInfo slotInfo;

    public PageOutput(final String spec, final String reportID, final int firstPage, final int lastPage,
            final boolean reachedLastPage, final boolean empty, final GetPagesResponse.SlotInfo slotInfo) {
        super(spec, empty);
        this.reportID = reportID;
        this.firstPage = firstPage;
        this.lastPage = lastPage;
        this.reachedLastPage = reachedLastPage;
        this.slotInfo = slotInfo;
    }

    public String getReportID() {
        return this.reportID;
    }

    public int getFirstPageIndex() {
        return this.firstPage - 1;
    }

    public int getLastPageIndex() {
        return this.lastPage - 1;
    }

    public boolean reachedLastPage() {
        return this.reachedLastPage;
    }

    public GetPagesResponse.SlotInfo getSlotInfo() {
        return this.slotInfo;
    }
}
