// Stand-in for the maker's charting library: a data point marker, and the standard shapes.
package com.torvevia.visualization.graphic;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class VisuMarker extends VisuObject {

    private static final long serialVersionUID = 1L;

    public static final VisuMarker STANDARD_SQUARE = std(0, 0, 100, 0, 100, 100, 0, 100);
    public static final VisuMarker STANDARD_DIAMOND = std(50, 0, 100, 50, 50, 100, 0, 50);
    public static final VisuMarker STANDARD_TRIANGLE = std(50, 0, 100, 100, 0, 100);
    public static final VisuMarker STANDARD_INVERTEDTRIANGLE = std(0, 0, 100, 0, 50, 100);
    public static final VisuMarker STANDARD_LEFTTRIANGLE = std(0, 50, 100, 0, 100, 100);
    public static final VisuMarker STANDARD_RIGHTTRIANGLE = std(0, 0, 100, 50, 0, 100);
    public static final VisuMarker STANDARD_CIRCLE = std(50, 0, 85, 15, 100, 50, 85, 85, 50, 100, 15, 85, 0, 50, 15, 15);
    public static final VisuMarker STANDARD_CROSS = std(35, 0, 65, 0, 65, 35, 100, 35, 100, 65, 65, 65, 65, 100, 35, 100,
            35, 65, 0, 65, 0, 35, 35, 35);
    public static final VisuMarker STANDARD_CROSS2 = std(15, 0, 50, 35, 85, 0, 100, 15, 65, 50, 100, 85, 85, 100, 50, 65,
            15, 100, 0, 85, 35, 50, 0, 15);
    public static final VisuMarker STANDARD_STAR3 = star(3);
    public static final VisuMarker STANDARD_STAR4 = star(4);
    public static final VisuMarker STANDARD_STAR5 = star(5);
    public static final VisuMarker STANDARD_STAR6 = star(6);
    public static final VisuMarker STANDARD_STAR7 = star(7);
    public static final VisuMarker STANDARD_STAR8 = star(8);

    public static final List<VisuMarker> ALL_STANDARD_MARKERS = Collections.unmodifiableList(Arrays.asList(
            STANDARD_CIRCLE, STANDARD_SQUARE, STANDARD_DIAMOND, STANDARD_TRIANGLE, STANDARD_INVERTEDTRIANGLE,
            STANDARD_LEFTTRIANGLE, STANDARD_RIGHTTRIANGLE, STANDARD_CROSS, STANDARD_CROSS2, STANDARD_STAR3, STANDARD_STAR4,
            STANDARD_STAR5, STANDARD_STAR6, STANDARD_STAR7, STANDARD_STAR8));

    private final VisuMarkerType type;
    private final Object content;

    public VisuMarker(VisuStandardMarker marker) {
        this.type = VisuMarkerType.STANDARD;
        this.content = marker;
    }

    public VisuMarker(VisuBitmapMarker marker) {
        this.type = VisuMarkerType.BITMAP;
        this.content = marker;
    }

    private static VisuMarker std(int... coords) {
        return new VisuMarker(new VisuStandardMarker(coords));
    }

    /** A star of n points on the 0-100 square: outer radius 50, inner radius 20. */
    private static VisuMarker star(int n) {
        int[] c = new int[4 * n];
        for (int i = 0; i < 2 * n; i++) {
            double r = i % 2 == 0 ? 50 : 20;
            double a = Math.PI * i / n - Math.PI / 2;
            c[2 * i] = (int) Math.round(50 + r * Math.cos(a));
            c[2 * i + 1] = (int) Math.round(50 + r * Math.sin(a));
        }
        return std(c);
    }

    public VisuMarkerType getMarkerType() {
        return type;
    }

    /** The VisuStandardMarker or the VisuBitmapMarker. */
    public Object getMarkerContent() {
        return content;
    }

    public VisuObjectType getObjectType() {
        return VisuObjectType.MARKER;
    }

    public String getXmlValue() {
        return "marker(" + content + ")";
    }
}
