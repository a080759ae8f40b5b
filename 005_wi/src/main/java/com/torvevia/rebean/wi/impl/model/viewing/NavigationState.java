/*
 * Holds viewing state across reports: the ID of the selected report and a map from report ID to a
 * ReportNavigationState. addReport creates and registers a fresh per-report state and returns it
 * for the caller to configure, and removeReport drops it. The selected ID is stored on its own and
 * is not checked against the map.
 */
package com.torvevia.rebean.wi.impl.model.viewing;

import com.torvevia.rebean.wi.model.viewing.INavigationState;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Report Engine navigation state.
 */
public class NavigationState implements INavigationState, Serializable {
    private static final ILogger LOGGER = LoggerFactory.getLogger(NavigationState.class);

    private static final long serialVersionUID = 1L;

    private String selectedReportID;

    /**
     * Keys are report IDs. Callers only see an unmodifiable view, so entries change only through
     * addReport and removeReport.
     */
    private final Map<String, ReportNavigationState> reports = new HashMap<String, ReportNavigationState>(1);

    public final String getSelectedReportID() {
        return selectedReportID;
    }

    public void setSelectedReportID(String reportID) {
        // The isEnabled guard avoids building the formatted message when debug logging is off.
        if (LOGGER.isEnabled(Level.DEBUG)) {
            LOGGER.log(Level.DEBUG, String.format("setSelectedReportID(String), reportID=%1$s", reportID));
        }

        Check.isNotEmpty(reportID, "reportID");

        selectedReportID = reportID;
    }

    public Map<String, ReportNavigationState> getReports() {
        return Collections.unmodifiableMap(reports);
    }

    public ReportNavigationState addReport(String reportID) {
        if (LOGGER.isEnabled(Level.DEBUG)) {
            LOGGER.log(Level.DEBUG, String.format("addReport(String), reportID=%1$s", reportID));
        }

        Check.isNotEmpty(reportID, "reportID");
        assert reports != null;
        // An ID already present is asserted against; with assertions disabled, put replaces the
        // existing state with a fresh one.
        assert !reports.containsKey(reportID);

        ReportNavigationState state = new ReportNavigationState();

        reports.put(reportID, state);

        return state;
    }

    public void removeReport(String reportID) {
        if (LOGGER.isEnabled(Level.DEBUG)) {
            LOGGER.log(Level.DEBUG, String.format("removeReport(String), reportID=%1$s", reportID));
        }

        Check.isNotEmpty(reportID, "reportID");
        assert reports != null;
        assert reports.containsKey(reportID);

        reports.remove(reportID);
    }
}
