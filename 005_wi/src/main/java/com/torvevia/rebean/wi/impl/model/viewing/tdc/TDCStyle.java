/*
 * Holds the display style for track-data changes as plain mutable values: font style, underline
 * and strike-through flags, and text and background colors. Each getter returns exactly what the
 * matching setter stored, with no validation or defaulting.
 */
package com.torvevia.rebean.wi.impl.model.viewing.tdc;

import com.torvevia.rebean.wi.model.reportspec.RGBColor;
import com.torvevia.rebean.wi.model.viewing.tdc.ITDCStyle;
import com.torvevia.rebean.wi.model.viewing.tdc.TrackDataFontStyle;

import java.io.Serializable;

/**
 * Implementation for {@link ITDCStyle}.
 */
public class TDCStyle implements ITDCStyle, Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Only the font style starts with a value, DEFAULT. Both colors start as null and stay null
     * until set, and the setters accept null, so readers of getTextColor and getBackgroundColor
     * must handle it.
     */
    private TrackDataFontStyle fontStyle = TrackDataFontStyle.DEFAULT;
    private boolean isUnderline;
    private boolean isStrikeThrough;
    private RGBColor textColor;
    private RGBColor backgroundColor;
    
    public final RGBColor getBackgroundColor()
    {
        return backgroundColor;
    }

    public final RGBColor getTextColor()
    {
        return textColor;
    }

    public boolean isStrikeThrough()
    {
        return isStrikeThrough;
    }

    public boolean isUnderline()
    {
        return isUnderline;
    }

    public void setBackgroundColor(final RGBColor color)
    {
        backgroundColor = color;
    }

    public void setStrikeThrough(final boolean strikethrough)
    {
        isStrikeThrough = strikethrough;
    }

    public void setTextColor(final RGBColor color)
    {
        textColor = color;
    }

    public void setUnderline(final boolean underline)
    {
        isUnderline = underline;
    }

    public TrackDataFontStyle getFontStyle()
    {
        return fontStyle;
    }

    public void setFontStyle(final TrackDataFontStyle fontStyle)
    {
        this.fontStyle = fontStyle;
    }

}
