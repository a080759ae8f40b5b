// Stand-in for the maker's charting library: an ordered list of colours given to the series of a chart in turn.
package com.torvevia.visualization.graphic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VisuColorPalette extends VisuObject {

    private static final long serialVersionUID = 1L;

    private final List<VisuColor> colors;

    public VisuColorPalette(List<VisuColor> colors) {
        this.colors = Collections.unmodifiableList(new ArrayList<VisuColor>(colors));
    }

    public int size() {
        return colors.size();
    }

    public VisuColor getColor(int index) {
        return colors.get(index);
    }

    /** The colour of the n-th series, the palette starting over when n passes its end. */
    public VisuColor getColorForSeries(int n) {
        return colors.isEmpty() ? VisuColor.TRANSPARENT : colors.get(n % colors.size());
    }

    public VisuObjectType getObjectType() {
        return VisuObjectType.COLORPALETTE;
    }

    public String getXmlValue() {
        StringBuilder sb = new StringBuilder("palette(");
        for (int i = 0; i < colors.size(); i++) {
            sb.append(i == 0 ? "" : ";").append(colors.get(i).getXmlValue());
        }
        return sb.append(')').toString();
    }
}
