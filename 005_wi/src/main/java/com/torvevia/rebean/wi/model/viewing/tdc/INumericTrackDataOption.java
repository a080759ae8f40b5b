package com.torvevia.rebean.wi.model.viewing.tdc;

/**
 * A track data option with a numeric value.
 */
public interface INumericTrackDataOption extends ITrackDataOption {

    double getThreshold();

    boolean isThresholdApplied();

    void applyThreshold(boolean apply);

    void setThreshold(double threshold);
}
