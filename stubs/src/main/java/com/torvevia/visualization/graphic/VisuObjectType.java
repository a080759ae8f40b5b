// Stand-in for the maker's charting library: the kinds of value a chart property holds.
package com.torvevia.visualization.graphic;

public enum VisuObjectType {
    BOOL, INT, DOUBLE, STRING, STATE, COLOR, RGBA, GRADIENT, TEXTURE, COLORPALETTE, COLORZONES, FONT,
    FORMAT, MARKER, MARKERPALETTE, STYLES;

    /** The type's number (its rank in this list). */
    public int value() {
        return ordinal();
    }
}
