package com.torvevia.rebean.wi.impl.model.viewing;

import com.torvevia.sdk.core.contract.Check;

/**
 * One page of a report. The page index is zero-based and written one-based: report "R1", page 0
 * gives "R1:1"; -1 stands for the last page and gives "R1:last".
 */
class ReportPageOutputSource extends ReportOutputSource {
    private final int pageIndex;

    public ReportPageOutputSource(String reportId, int pageIndex) {
        super(reportId);
        // -1: the last page, whose index the caller need not know.
        Check.isTrue(pageIndex > -2, "pageIndex");

        this.pageIndex = pageIndex;
    }

    @Override
    public String getPageRange() {
        return new StringBuilder(reportId).append(':').append(pageIndex == -1 ? "last" : String.valueOf(pageIndex + 1)).toString();
    }
}
