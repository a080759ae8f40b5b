/*
 * Represents one track-data option with its type, an active flag and a display style. The type is
 * fixed after construction, while the active flag and the style can be changed through setters.
 */
package com.torvevia.rebean.wi.impl.model.viewing.tdc;

import com.torvevia.rebean.wi.model.viewing.tdc.ITDCStyle;
import com.torvevia.rebean.wi.model.viewing.tdc.ITrackDataOption;
import com.torvevia.rebean.wi.model.viewing.tdc.TrackDataOptionType;

import java.io.Serializable;

/**
 * Implementation for {@link ITrackDataOption}.
 */
public class TrackDataOption implements ITrackDataOption, Serializable
{

    private static final long serialVersionUID = 1L;

    private TrackDataOptionType type;

    private boolean isActive;
    
    private ITDCStyle style;

    public TrackDataOption(final TrackDataOptionType type, final boolean active)
    {
        super();
        this.type = type;
        isActive = active;
        // Each option gets its own style object, so options never share a default style. setStyle
        // can later replace it, including with null when TrackDataState looks up a type that is
        // missing from its format map.
        style = new TDCStyle();
    }

    public final TrackDataOptionType getType()
    {
        return type;
    }

    public final boolean isActive()
    {
        return isActive;
    }

    public final ITDCStyle getStyle()
    {
        return style;
    }
    
    public void setActive(final boolean active)
    {
        isActive = active;
    }
    
    public void setStyle(final ITDCStyle style)
    {
        this.style = style;
    }

}
