package com.torvevia.rebean.wi.model.reportspec.visualization;

import com.torvevia.sdk.core.model.Identifiable;
import com.torvevia.sdk.core.model.Instanciable;

import java.util.List;

/**
 * A marker identified by a String ID whose shape is given by a list of integer coordinates.
 */
public interface IMarker extends Instanciable, Identifiable<String> {
    /** 
     * Get the coordinates of the marker.
     * 
     * @return the list of coordinates of the marker in a coord list
     */
    List<Integer> getCoordinates();

    /** 
     * Set the coordinates of the marker.
     * 
     * @param coordinates the list of coordinates of the marker in a coord list
     */
    void setCoordinates(List<Integer> coordinates);
}
