/*
 * Drill state of one report. It records whether the report and its output are in drill mode, and
 * holds its drill hierarchies, its free drill elements and a flag about refreshing drill
 * information.
 */
package com.torvevia.rebean.wi.model.viewing.drill;

import java.util.List;

/**
 * Drill state of one report.
 */
public interface IReportDrillState {

    void setDrillMode(boolean isDrillMode);

    void setDrillOutput(boolean isDrillOutputEnabled);

    boolean isInDrillMode();

    boolean isOutputInDrillMode();

    List<IDrillHierarchy> getDrillHierarchies();

    void setDrillHierarchies(List<IDrillHierarchy> drillHierarchies);

    /**
     * Free drill elements are a list of their own, kept next to the hierarchies.
     */
    List<IDrillElement> getFreeDrillElements();

    void setFreeDrillElements(List<IDrillElement> freeDrillElements);

    boolean mustRefreshDrillInfos();

    /**
     * Takes a boolean rather than running a refresh, and returns nothing.
     */
    void refreshDrillInfos(boolean refreshDrillInfo);
}
