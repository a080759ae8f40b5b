package com.torvevia.rebean.wi.impl.model.viewing.drill;

import com.torvevia.rebean.wi.model.viewing.drill.IDrillState;
import com.torvevia.rebean.wi.model.viewing.drill.IReportDrillState;
import com.torvevia.sdk.core.contract.Check;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

public class DrillState implements IDrillState, Serializable
{
    
    /**
     * Generated default id
     */
    private static final long serialVersionUID = 1L;
    
    // The drill state of each report, keyed by report ID
    private Map<String, IReportDrillState> reportsDrillState;

    public DrillState()
    {
    }

    /**
     * @return the reportsDrillState
     */
    @SuppressWarnings("unchecked")
    public Map<String, IReportDrillState> getReportsDrillState()
    {
        // Returns an immutable empty map until a map is set, so readers need no null check.
        if (null == this.reportsDrillState)
        {
            return Collections.EMPTY_MAP;
        }
        else
        {
            return Collections.unmodifiableMap(this.reportsDrillState);
        }
    }

    /**
     * Gives the live map, or null when none was set; changes made through it change this state.
     */
    public Map<String, IReportDrillState> getInternalReportsDrillState()
    {
        return this.reportsDrillState;
    }    
    
    /**
     * @param reportsDrillState
     *            the reportsDrillState to set
     */
    public void setReportsDrillState(Map<String, IReportDrillState> reportsDrillState)
    {
        this.reportsDrillState = reportsDrillState;
    }

    /**
     * Update and store into the Drill state, information retrieved from the server
     * 
     * @param reportID
     *            report ID
     * @param newReportDrillState
     *            The new drill state of the report
     */
    public void updateReportsDrillState(String reportID, IReportDrillState newReportDrillState)
    {
        // The map must have been set and must be modifiable; with assertions off a missing map
        // throws NullPointerException at the lookup.
        Check.isNotEmpty(reportID, "reportID");
        Check.isNotNull(newReportDrillState, "newReportDrillState");
        
        assert (null != this.reportsDrillState);
        
        // Remove the report drill state for the current report
        if (null != this.reportsDrillState.get(reportID))
        {
            // Put alone would replace the entry; removing first also moves the report to the end
            // of an insertion-ordered map.
            this.reportsDrillState.remove(reportID);
        }
        
        // Push the new one in the map
        this.reportsDrillState.put(reportID, newReportDrillState);
        
    }
    
}
