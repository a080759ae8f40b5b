package com.torvevia.rebean.wi.impl.model.viewing;

import com.torvevia.sdk.core.contract.Check;

/**
 * Consecutive pages of a report, both indexes zero-based and included, written one-based: report
 * "R1", pages 0 to 2 gives "R1:1-3".
 */
class ConsecutiveReportPagesOutputSource extends ReportOutputSource {
    private final int fromIndex;
    private final int lastIndex;

    public ConsecutiveReportPagesOutputSource(String reportId, int fromIndex, int lastIndex) {
        super(reportId);
        Check.isTrue(fromIndex > -1, "fromIndex");
        Check.isTrue(lastIndex >= fromIndex, "lastIndex");

        this.fromIndex = fromIndex;
        this.lastIndex = lastIndex;
    }

    @Override
    public String getPageRange() {
        return new StringBuilder(reportId).append(':').append(fromIndex + 1).append('-').append(lastIndex + 1).toString();
    }
}
