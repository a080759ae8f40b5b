package com.torvevia.rebean.wi.impl.model.viewing;

import com.torvevia.sdk.core.contract.Check;

/**
 * One page slot of a report. Indexes are zero-based and written one-based: report "R1", slot
 * (0, 2) gives "R1:[1,3]".
 */
class ReportPageSlotOutputSource extends ReportOutputSource {
    private final int horzSlotIndex;
    private final int vertSlotIndex;

    public ReportPageSlotOutputSource(String reportId, int horzSlotIndex, int vertSlotIndex) {
        super(reportId);
        Check.isTrue(horzSlotIndex > -1, "horzSlotIndex");
        Check.isTrue(vertSlotIndex > -1, "vertSlotIndex");

        this.horzSlotIndex = horzSlotIndex;
        this.vertSlotIndex = vertSlotIndex;
    }

    @Override
    public String getPageRange() {
        return new StringBuilder(reportId).append(":[").append(horzSlotIndex + 1).append(',').append(vertSlotIndex + 1)
                .append(']').toString();
    }
}
