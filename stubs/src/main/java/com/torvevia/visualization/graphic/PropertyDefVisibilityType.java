// Stand-in for the maker's charting library: whether a chart property is shown to the user, read-only or not available.
package com.torvevia.visualization.graphic;

public enum PropertyDefVisibilityType {
    VISIBLE, READONLY, HIDDEN, NOTAVAILABLE
}
