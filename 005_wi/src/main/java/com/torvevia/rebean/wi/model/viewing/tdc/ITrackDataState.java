/*
 * Document-wide track data state. It holds an active flag, a reference date in both Date and
 * formatted string form, a reference update mode, per-report states and the list of change
 * options.
 */
package com.torvevia.rebean.wi.model.viewing.tdc;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Track data state of a document.
 */
public interface ITrackDataState {

    List<IReportTrackDataState> getReportsState();

    boolean isActive();

    String getFormattedReferenceDate();

    Date getReferenceDate();

    List<ITrackDataOption> getTrackDataOptions();

    ReferenceUpdateMode getMode();

    void setActive(boolean isActive);

    void setMode(ReferenceUpdateMode mode);

    /**
     * The formatted and raw reference dates are set through separate setters.
     */
    void setFormattedReferenceDate(String formattedRefDate);

    void setReferenceDate(Date refDate);

    void setReportsState(List<IReportTrackDataState> reportsTDCStates);

    void setTrackDataOptions(List<ITrackDataOption> tdcOptions);

    /**
     * Display formats go in as a map from option type to style. This interface has no matching
     * getter for them.
     */
    void setTrackDataDisplayFormat(Map<TrackDataOptionType, ITDCStyle> tdcDisplayFormats);
}
