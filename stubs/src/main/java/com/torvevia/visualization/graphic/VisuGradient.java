// Stand-in for the maker's charting library: a two-colour gradient.
package com.torvevia.visualization.graphic;

public final class VisuGradient extends VisuObject {

    private static final long serialVersionUID = 1L;

    private final VisuRGBA start;
    private final VisuRGBA end;
    private final VisuGradientOrientationType orientation;

    public VisuGradient(VisuRGBA start, VisuRGBA end, VisuGradientOrientationType orientation) {
        this.start = start;
        this.end = end;
        this.orientation = orientation;
    }

    public VisuRGBA getStartColor() {
        return start;
    }

    public VisuRGBA getEndColor() {
        return end;
    }

    public VisuGradientOrientationType getOrientation() {
        return orientation;
    }

    public VisuObjectType getObjectType() {
        return VisuObjectType.GRADIENT;
    }

    public String getXmlValue() {
        return "gradient(" + start.getXmlValue() + ";" + end.getXmlValue() + ";" + orientation.name() + ")";
    }
}
