// Stand-in for the maker's charting library: the kinds of chart interaction an action belongs to.
package com.torvevia.visualization.graphic;

public enum ActionCategory {
    NAVIGATION, DRILL, FILTER, SELECTION
}
