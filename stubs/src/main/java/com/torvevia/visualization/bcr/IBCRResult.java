// Stand-in for the maker's charting library: one recommended chart type.
package com.torvevia.visualization.bcr;

public interface IBCRResult {

    String getPublicGraphicId();

    /** Higher is better. */
    int getScore();
}
