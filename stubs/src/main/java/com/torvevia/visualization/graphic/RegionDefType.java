// Stand-in for the maker's charting library: static regions always exist in a chart; dynamic ones follow the data (e.g. one per
// series).
package com.torvevia.visualization.graphic;

public enum RegionDefType {
    STATIC, DYNAMIC
}
