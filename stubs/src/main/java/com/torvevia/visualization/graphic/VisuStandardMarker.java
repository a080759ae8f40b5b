// Stand-in for the maker's charting library: a marker drawn as a polygon: x,y pairs on a 0-100 square.
package com.torvevia.visualization.graphic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class VisuStandardMarker implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int[] coordinates;

    public VisuStandardMarker(int[] coordinates) {
        this.coordinates = coordinates.clone();
    }

    public List<Integer> getCoordinates() {
        List<Integer> list = new ArrayList<Integer>(coordinates.length);
        for (int c : coordinates) {
            list.add(c);
        }
        return Collections.unmodifiableList(list);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VisuStandardMarker && Arrays.equals(coordinates, ((VisuStandardMarker) o).coordinates);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(coordinates);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < coordinates.length; i++) {
            sb.append(i == 0 ? "" : ",").append(coordinates[i]);
        }
        return sb.toString();
    }
}
