// Stand-in for the maker's charting library: the kinds of data container a feed takes.
package com.torvevia.visualization.feed.definition;

public enum DataContainerType {
    DIMENSIONSHIERARCHY, MEASUREVALUES, MEASURENAMESDIMENSION
}
