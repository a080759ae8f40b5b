// Stand-in for the maker's charting library: colour ranges of a value scale: n colours between n+1 ticks, in values or percentages.
package com.torvevia.visualization.graphic;

public final class VisuColorZones extends VisuObject {

    private static final long serialVersionUID = 1L;

    private final boolean percentage;
    private final double[] ticks;
    private final VisuColor[] colors;

    public VisuColorZones(boolean percentage, double[] ticks, VisuColor[] colors) {
        if (ticks.length != colors.length + 1) {
            throw new IllegalArgumentException("needs one tick more than colours");
        }
        this.percentage = percentage;
        this.ticks = ticks.clone();
        this.colors = colors.clone();
    }

    public boolean isPercentage() {
        return percentage;
    }

    public double[] getTicks() {
        return ticks.clone();
    }

    public VisuColor getColorForRange(int index) {
        return colors[index];
    }

    public VisuObjectType getObjectType() {
        return VisuObjectType.COLORZONES;
    }

    public String getXmlValue() {
        StringBuilder sb = new StringBuilder("zones(").append(percentage ? "%" : "#");
        for (int i = 0; i < colors.length; i++) {
            sb.append(';').append(ticks[i]).append(';').append(colors[i].getXmlValue());
        }
        return sb.append(';').append(ticks[colors.length]).append(')').toString();
    }
}
