// Stand-in for the maker's charting library: how a chart property gets its value: a constant, a formula of the report, a named resource
// of the library (e.g. a built-in palette) or a custom value kept by the graphic.
package com.torvevia.visualization.graphic;

public enum VisuObjectProxyType {
    CONSTANT, FORMULA, RESOURCE, CUSTOM_VALUE
}
