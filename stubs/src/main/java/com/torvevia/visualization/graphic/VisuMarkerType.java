// Stand-in for the maker's charting library: the kinds of data point marker.
package com.torvevia.visualization.graphic;

public enum VisuMarkerType {
    STANDARD, BITMAP
}
