package com.torvevia.rebean.wi.model.viewing;

/**
 * Navigation state of a document: the selected report.
 */
public interface INavigationState {

    String getSelectedReportID();

    void setSelectedReportID(String reportID);
}
