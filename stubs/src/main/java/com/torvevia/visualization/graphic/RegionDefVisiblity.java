// Stand-in for the maker's charting library: whether a chart region is always shown, may be hidden, or is not available.
package com.torvevia.visualization.graphic;

public enum RegionDefVisiblity {
    MANDATORY, OPTIONAL, NOTAVAILABLE
}
