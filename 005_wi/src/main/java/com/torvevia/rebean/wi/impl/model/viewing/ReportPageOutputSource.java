package com.torvevia.rebean.wi.impl.model.viewing;

import com.torvevia.sdk.core.contract.Check;

/**
 * One page of a report. The page index is zero-based and written one-based: report "R1", page 0
 * gives "R1:1".
 */
class ReportPageOutputSource extends ReportOutputSource {
    private final int pageIndex;

    public ReportPageOutputSource(String reportId, int pageIndex) {
        super(reportId);
        // -1: no page chosen yet in the report's navigation state; the first page is asked for.
        Check.isTrue(pageIndex > -2, "pageIndex");

        this.pageIndex = pageIndex;
    }

    @Override
    public String getPageRange() {
        return new StringBuilder(reportId).append(':').append(Math.max(pageIndex, 0) + 1).toString();
    }
}
