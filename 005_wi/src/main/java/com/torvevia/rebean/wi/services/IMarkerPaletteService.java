/*
 * Gives predefined visualization markers, either one at a time by marker ID or as a whole list,
 * along with the default marker palettes.
 */
package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.reportspec.visualization.IMarker;
import com.torvevia.rebean.wi.model.reportspec.visualization.IMarkerPalette;
import java.util.List;

/**
 * Service giving the marker palettes of visualizations.
 */
public interface IMarkerPaletteService extends IRebeanService {

    IMarker getPredefinedMarker(String markerID);

    List<IMarker> getPredefinedMarkers();

    List<IMarkerPalette> getDefaultPalettes();
}
