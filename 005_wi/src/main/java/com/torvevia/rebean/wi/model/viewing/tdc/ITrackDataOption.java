/*
 * One kind of tracked change, with an active flag and the style used to show it.
 */
package com.torvevia.rebean.wi.model.viewing.tdc;

/**
 * A track data option.
 */
public interface ITrackDataOption {

    TrackDataOptionType getType();

    boolean isActive();

    ITDCStyle getStyle();

    void setActive(boolean active);

    void setStyle(ITDCStyle style);
}
