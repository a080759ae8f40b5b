/*
 * Display style for track data changes: background and text colors, strike-through and underline
 * flags, and a font style.
 */
package com.torvevia.rebean.wi.model.viewing.tdc;

import com.torvevia.rebean.wi.model.reportspec.RGBColor;

/**
 * Style of the track data changes display.
 */
public interface ITDCStyle {

    RGBColor getBackgroundColor();

    RGBColor getTextColor();

    boolean isStrikeThrough();

    boolean isUnderline();

    void setBackgroundColor(RGBColor color);

    void setStrikeThrough(boolean strikethrough);

    void setTextColor(RGBColor color);

    void setUnderline(boolean underline);

    /**
     * Besides regular, bold, italic and bold italic, the font style can be DEFAULT.
     */
    TrackDataFontStyle getFontStyle();

    void setFontStyle(TrackDataFontStyle fontStyle);
}
