// Stand-in for the maker's charting library: an ordered list of markers given to the series of a chart in turn.
package com.torvevia.visualization.graphic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VisuMarkerPalette extends VisuObject {

    private static final long serialVersionUID = 1L;

    private final List<VisuMarker> markers;

    public VisuMarkerPalette(List<VisuMarker> markers) {
        this.markers = Collections.unmodifiableList(new ArrayList<VisuMarker>(markers));
    }

    public int size() {
        return markers.size();
    }

    public VisuMarker get(int index) {
        return markers.get(index);
    }

    public VisuObjectType getObjectType() {
        return VisuObjectType.MARKERPALETTE;
    }

    public String getXmlValue() {
        StringBuilder sb = new StringBuilder("markers(");
        for (int i = 0; i < markers.size(); i++) {
            sb.append(i == 0 ? "" : ";").append(markers.get(i).getXmlValue());
        }
        return sb.append(')').toString();
    }
}
