package com.torvevia.rebean.wi.model.viewing.tdc;

/**
 * Track data state of one report.
 */
public interface IReportTrackDataState {

    String getID();

    boolean isActive();

    void setID(String id);

    void setActive(boolean isActive);
}
