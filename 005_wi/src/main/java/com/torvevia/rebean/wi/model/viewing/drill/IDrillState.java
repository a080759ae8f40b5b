/*
 * Drill state of a document, held as maps of per-report drill states keyed by String.
 */
package com.torvevia.rebean.wi.model.viewing.drill;

import java.util.Map;

/**
 * Drill state of a document.
 */
public interface IDrillState {

    Map<String, IReportDrillState> getReportsDrillState();

    Map<String, IReportDrillState> getInternalReportsDrillState();

    /**
     * Replaces a whole map, whereas the next method changes the entry for one report.
     */
    void setReportsDrillState(Map<String, IReportDrillState> reportsDrillState);

    void updateReportsDrillState(String reportID, IReportDrillState newReportDrillState);
}
