/*
 * Records the track-data state of one report as a string id and an active flag. Both are set only
 * through setters, so the id stays null and the flag false until those are called.
 */
package com.torvevia.rebean.wi.impl.model.viewing.tdc;

import com.torvevia.rebean.wi.model.viewing.tdc.IReportTrackDataState;
import com.torvevia.sdk.core.contract.Check;

import java.io.Serializable;

/**
 * Implementation for {@link IReportTrackDataState}.
 */
public class ReportTrackDataState implements IReportTrackDataState, Serializable
{
    private static final long serialVersionUID = 1L;
    private String id;
    private boolean isActive;
    
    public final String getID()
    {
        return id;
    }

    public final boolean isActive()
    {
        return isActive;
    }

    public void setID(final String id)
    {
        // The contract check rejects a null id before it is stored.
        Check.isNotNull(id, "id");
        this.id = id;
    }

    public void setActive(final boolean isActive) 
    {
        this.isActive = isActive;
    }

}
