// Stand-in for the maker's charting library: how a texture image fills an area: 0 fit, 1 tile, 2 center.
package com.torvevia.visualization.graphic;

public enum VisuTextureType {
    FIT, TILE, CENTER;

    public int value() {
        return ordinal();
    }
}
