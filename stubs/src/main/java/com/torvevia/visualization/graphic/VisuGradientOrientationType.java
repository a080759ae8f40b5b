// Stand-in for the maker's charting library: gradient directions, numbered 0 to 7.
package com.torvevia.visualization.graphic;

public enum VisuGradientOrientationType {
    HORIZONTAL, HORIZONTAL_INV, VERTICAL, VERTICAL_INV, DIAGONAL_UP, DIAGONAL_UP_INV, DIAGONAL_DOWN,
    DIAGONAL_DOWN_INV;

    public int value() {
        return ordinal();
    }
}
