package com.torvevia.rebean.wi.model.reportspec.visualization;

import com.torvevia.sdk.core.model.Identifiable;
import com.torvevia.sdk.core.model.Instanciable;

import java.util.List;

/**
 * Interface for a MarkerPalette made of markers.
 *
 */
public interface IMarkerPalette extends IPalette<IMarker>, Instanciable, Identifiable<String> {
    
    /**
     * Get the marker in the palette at a given position.
     * @param index the position of the marker.
     * @return a marker at a given position.
     */
    IMarker getMarker(int index);
    
    /**
     * Get the List of markers defining the marker palette.
     * @return a list of markers.
     */
    List<IMarker> getMarkers();

    /** 
     * Set list of markers.
     * 
     * @param markers the list of markers
     */
    void setMarkers(List<IMarker> markers);
}
