// Stand-in for the maker's charting library: a marker drawn from an image, with the standard marker closest to it.
package com.torvevia.visualization.graphic;

import java.io.Serializable;

public final class VisuBitmapMarker implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String image;
    private final VisuStandardMarker similar;

    public VisuBitmapMarker(String image, VisuStandardMarker similar) {
        this.image = image;
        this.similar = similar;
    }

    public String getImage() {
        return image;
    }

    public VisuStandardMarker getSimilarStandardMarker() {
        return similar;
    }

    @Override
    public String toString() {
        return "bitmap:" + image;
    }
}
