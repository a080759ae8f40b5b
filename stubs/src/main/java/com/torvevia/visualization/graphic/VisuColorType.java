// Stand-in for the maker's charting library: the kinds of colour fill.
package com.torvevia.visualization.graphic;

public enum VisuColorType {
    RGBA, GRADIENT, TEXTURE, TRANSPARENCY
}
