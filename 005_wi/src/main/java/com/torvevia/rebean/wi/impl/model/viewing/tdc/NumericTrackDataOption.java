/*
 * Holds a track-data option that also carries a numeric threshold and a flag for whether that
 * threshold is applied. The type, active flag and default style come from the superclass. The
 * threshold and the flag are stored independently, so a threshold can be kept while it is not
 * applied.
 */
package com.torvevia.rebean.wi.impl.model.viewing.tdc;

import com.torvevia.rebean.wi.model.viewing.tdc.INumericTrackDataOption;
import com.torvevia.rebean.wi.model.viewing.tdc.TrackDataOptionType;

/**
 * Implementation for {@link INumericTrackDataOption}.
 */
public class NumericTrackDataOption extends TrackDataOption implements INumericTrackDataOption
{

    private static final long serialVersionUID = 1L;
    private double threshold;
    private boolean applyThreshold;
    
    public NumericTrackDataOption(final TrackDataOptionType type, final boolean active, final boolean applyThresdhold, final double threshold)
    {
        // The superclass constructor gives each option its own fresh default style before the
        // threshold fields are set.
        super(type, active);
        this.threshold = threshold;
        applyThreshold = applyThresdhold;
    }
    
    public double getThreshold()
    {
        return threshold;
    }

    public boolean isThresholdApplied()
    {
        return applyThreshold;
    }

    public void applyThreshold(final boolean apply)
    {
        applyThreshold = apply;
    }

    public void setThreshold(final double threshold)
    {
        this.threshold = threshold;
        
    }

}
