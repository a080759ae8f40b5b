/*
 * Holds the overall track-data state: an active flag, a reference update mode, reference dates,
 * per-report states and a list of options. setTrackDataDisplayFormat walks the stored options and
 * replaces each option's style from a map keyed by option type. It therefore only has an effect
 * after setTrackDataOptions has been called. getMode hides the stored mode whenever the state is
 * inactive.
 */
package com.torvevia.rebean.wi.impl.model.viewing.tdc;

import com.torvevia.rebean.wi.model.viewing.tdc.IReportTrackDataState;
import com.torvevia.rebean.wi.model.viewing.tdc.ITDCStyle;
import com.torvevia.rebean.wi.model.viewing.tdc.ITrackDataOption;
import com.torvevia.rebean.wi.model.viewing.tdc.ITrackDataState;
import com.torvevia.rebean.wi.model.viewing.tdc.ReferenceUpdateMode;
import com.torvevia.rebean.wi.model.viewing.tdc.TrackDataOptionType;
import com.torvevia.sdk.core.contract.Check;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Implementation for {@link ITrackDataState}.
 */
public class TrackDataState implements ITrackDataState, Serializable
{
    private static final long serialVersionUID = 1L;
    
    private boolean isActive;
    private ReferenceUpdateMode mode;
    private List<IReportTrackDataState> reportsTDCStates;
    private List<ITrackDataOption> trackDataOptions;
    private Date refDate;
    private String formattedRefDate;
    
    public final List<IReportTrackDataState> getReportsState()
    {
    	// Before setReportsState is called this returns an empty list rather than null. After that
    	// it returns a read-only view over the caller's list, so later changes the caller makes to
    	// that list still show through.
    	if (null == reportsTDCStates)
    	    return Collections.emptyList();
    	return Collections.unmodifiableList(reportsTDCStates);
    }

    public final boolean isActive()
    {
        return isActive;
    }

    public final String getFormattedReferenceDate()
    {
        return formattedRefDate;
    }

    public final Date getReferenceDate()
    {
        return refDate;
    }

    public final List<ITrackDataOption> getTrackDataOptions()
    {
        // Returns null until setTrackDataOptions is called. After that the list is already wrapped
        // as unmodifiable.
        return trackDataOptions;
    }

    public final ReferenceUpdateMode getMode()
    {
        // The stored mode is returned only while active. For example, setMode(m) followed by
        // setActive(false) makes this return DISABLED, and setActive(true) makes it return m
        // again.
        if (isActive)
            return mode;
        return ReferenceUpdateMode.DISABLED;
    }

    public void setActive(final boolean isActive)
    {
        this.isActive = isActive;
    }

    public void setMode(final ReferenceUpdateMode mode)
    {
        this.mode = mode;
    }

    public void setFormattedReferenceDate(final String formattedRefDate)
    {
        this.formattedRefDate = formattedRefDate;  
    }

    public void setReferenceDate(final Date refDate)
    {
        this.refDate = refDate;
        
    }

    public void setReportsState(final List<IReportTrackDataState> reportsTDCStates) 
    {
        Check.isNotNull(reportsTDCStates, "reportsTDCStates");
        // The list reference is kept as given; getReportsState wraps it on each call.
        this.reportsTDCStates = reportsTDCStates;
    }

    public void setTrackDataOptions(List<ITrackDataOption> tdcOptions)
    {
        Check.isNotNull(tdcOptions, "tdcOptions");
        this.trackDataOptions = Collections.unmodifiableList(tdcOptions);
    }

    public void setTrackDataDisplayFormat(Map<TrackDataOptionType, ITDCStyle> tdcDisplayFormats)
    {
        Check.isNotNull(tdcDisplayFormats, "tdcDisplayFormats");

        // Visits every option type. A type with a stored option gets the map's entry as its style,
        // which is null when the map lacks that type. Types with no option are skipped.
        for (TrackDataOptionType ot : TrackDataOptionType.values())
        {
            final ITrackDataOption tdcOption = getTrackDataOption(ot);
            if (null != tdcOption)
            {
                // setStyle exists only on the implementation class, so every stored option must be
                // a TrackDataOption for the cast below.
                Check.isInstanceOf(tdcOption, TrackDataOption.class, "tdcOption");
                TrackDataOption tdco = (TrackDataOption)tdcOption;
                tdco.setStyle(tdcDisplayFormats.get(ot));
            }
        }
    }
    
    /**
     * Linear search that returns the first option with the given type, so a duplicate type affects
     * only its first occurrence. Returns null when no options are set or none match.
     */
    private ITrackDataOption getTrackDataOption(TrackDataOptionType type)
    {
        if (null != trackDataOptions)
        {
            for (ITrackDataOption tdcO : trackDataOptions)
                if (tdcO.getType() == type)
                    return tdcO;
        }
        return null;
    }
}
