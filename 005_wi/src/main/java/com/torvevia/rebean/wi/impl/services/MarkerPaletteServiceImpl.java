/*
 * Builds and caches the marker model objects for the standard visualization markers, along with a
 * set of default marker palettes. getPredefinedMarkers converts each standard visualization marker
 * once and gives it a symbol ID through getID. getPredefinedMarker searches that cached list.
 * getDefaultPalettes builds four palettes on first use. Each palette holds the same four symbols
 * (square, diamond, five-point star, circle) in a different order, and the private factory methods
 * produce a new marker on every call. Both caches are instance fields that stay null until their
 * getter first runs.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.MarkerImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.MarkerPaletteImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.VizTypeConverter;
import com.torvevia.rebean.wi.model.reportspec.visualization.IMarker;
import com.torvevia.rebean.wi.model.reportspec.visualization.IMarkerPalette;
import com.torvevia.rebean.wi.services.IMarkerPaletteService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.visualization.graphic.VisuMarker;
import com.torvevia.visualization.graphic.VisuStandardMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * Contain a set of default {@link IMarkerPalette} and the standard predefined
 * {@link IMarker}s.
 */
public class MarkerPaletteServiceImpl implements IMarkerPaletteService {
    /** list of predefined default markerPalettes */
    private List<IMarkerPalette> defaultPalettes;

    /** predefined markers */
    private List<IMarker> markers;

    /**
     * {@inheritDoc}
     */
    @Override
    public IMarker getPredefinedMarker(final String markerID) {
        // Null and empty IDs are rejected here, before the marker list is built or searched.
        Check.isNotNull(markerID, "markerID");
        Check.isNotEmpty(markerID, "markerID");

        // Goes through the cached getter, so the first lookup on a new instance also builds the
        // predefined marker list.
        final List<IMarker> defMarkers = getPredefinedMarkers();
        for (IMarker marker : defMarkers) {
            // The comparison is exact and case sensitive, and the first match wins. For example,
            // "Star5Symbol" finds the marker converted from the standard five-point star, because
            // getID gave it that ID.
            if (markerID.equals(marker.getID())) {
                return marker;
            }
        }
        // Reached for any ID not in the list, for example "star5symbol" with the wrong case.
        return null;
    }

    /**
     * Get predefined Markers, built once and cached.
     * @return predefined Markers
     */
    @Override
    public List<IMarker> getPredefinedMarkers() {

        // The list is built only while the field is null. Later calls return the same list object,
        // so a change a caller makes to it is seen by every later caller.
        if (markers == null) {
            final List<VisuMarker> cvomMarkers = VisuMarker.ALL_STANDARD_MARKERS;
            markers = new ArrayList<IMarker>(cvomMarkers.size());
            for (VisuMarker vm : cvomMarkers) {
                // The cast requires the converter to return a MarkerImpl, because setID is only
                // reachable on that class. Any other result throws ClassCastException.
                MarkerImpl m = (MarkerImpl) VizTypeConverter.convert(vm);
                // Each standard marker's content must be a VisuStandardMarker. Content that getID
                // does not recognise leaves this marker with a null ID, so getPredefinedMarker can
                // never return it.
                m.setID(getID((VisuStandardMarker) vm.getMarkerContent()));
                markers.add(m);
            }

        }
        return markers;
    }

    /**
     * Get predefined Marker Palette.
     * @return predefined Marker Palette
     */
    @Override
    public List<IMarkerPalette> getDefaultPalettes() {
        // Built once; the palettes keep the order default1 to default4 in the returned list.
        if (defaultPalettes == null) {
            // The capacity of 5 is only an initial size; four palettes are added below.
            defaultPalettes = new ArrayList<IMarkerPalette>(5);
            MarkerPaletteImpl pal1 = Core.create(MarkerPaletteImpl.class);
            pal1.setID("default1");
            List<IMarker> markers1 = new ArrayList<IMarker>(4);
            // Each symbol helper converts again and returns a new marker, so no two palettes share
            // marker objects, and none of them shares objects with the predefined list.
            markers1.add(getSquareSymbol());
            markers1.add(getDiamondSymbol());
            markers1.add(getStar5Symbol());
            markers1.add(getCircleSymbol());
            pal1.setMarkers(markers1);
            defaultPalettes.add(pal1);

            // Starts with the diamond, where default1 starts with the square, so every palette
            // begins with a different symbol.
            MarkerPaletteImpl pal2 = Core.create(MarkerPaletteImpl.class);
            pal2.setID("default2");
            List<IMarker> markers2 = new ArrayList<IMarker>(4);
            markers2.add(getDiamondSymbol());
            markers2.add(getCircleSymbol());
            markers2.add(getSquareSymbol());
            markers2.add(getStar5Symbol());
            pal2.setMarkers(markers2);
            defaultPalettes.add(pal2);

            MarkerPaletteImpl pal3 = Core.create(MarkerPaletteImpl.class);
            pal3.setID("default3");
            List<IMarker> markers3 = new ArrayList<IMarker>(4);
            markers3.add(getStar5Symbol());
            markers3.add(getSquareSymbol());
            markers3.add(getCircleSymbol());
            markers3.add(getDiamondSymbol());
            pal3.setMarkers(markers3);
            defaultPalettes.add(pal3);

            MarkerPaletteImpl pal4 = Core.create(MarkerPaletteImpl.class);
            pal4.setID("default4");
            List<IMarker> markers4 = new ArrayList<IMarker>(4);
            markers4.add(getCircleSymbol());
            markers4.add(getStar5Symbol());
            markers4.add(getDiamondSymbol());
            markers4.add(getSquareSymbol());
            pal4.setMarkers(markers4);
            defaultPalettes.add(pal4);
        }
        return defaultPalettes;
    }

    /**
     * Get the Marker corresponding to the Square symbol, with the right ID accordingly
     * @return marker
     */
    private IMarker getSquareSymbol() {
        // The ID set here is the same string getID returns for this content, so palette markers
        // and predefined markers agree on IDs.
        final MarkerImpl m = (MarkerImpl) VizTypeConverter.convert(VisuMarker.STANDARD_SQUARE);
        m.setID("SquareSymbol");
        return m;
    }

    /**
     * Get the Marker corresponding to the Diamond symbol, with the right ID accordingly
     * @return marker
     */
    private IMarker getDiamondSymbol() {
        final MarkerImpl m = (MarkerImpl) VizTypeConverter.convert(VisuMarker.STANDARD_DIAMOND);
        m.setID("DiamondSymbol");
        return m;
    }

    /**
     * Get the Marker corresponding to the Star 5 symbol, with the right ID accordingly
     * @return marker
     */
    private IMarker getStar5Symbol() {
        final MarkerImpl m = (MarkerImpl) VizTypeConverter.convert(VisuMarker.STANDARD_STAR5);
        m.setID("Star5Symbol");
        return m;
    }

    /**
     * Get the Marker corresponding to the Circle symbol, with the right ID accordingly
     * @return marker
     */
    private IMarker getCircleSymbol() {
        final MarkerImpl m = (MarkerImpl) VizTypeConverter.convert(VisuMarker.STANDARD_CIRCLE);
        m.setID("CircleSymbol");
        return m;
    }

    /**
     * Help method to create marker ID depending on his content.
     * @param marker the marker
     * @return marker ID
     */
    public static String getID(VisuStandardMarker marker) {
        // Compares the content against fifteen standard markers in turn and returns the name of
        // the first one equal to it. A null argument throws NullPointerException at this first
        // call.
        if (marker.equals(VisuMarker.STANDARD_DIAMOND.getMarkerContent())) {
            return "DiamondSymbol";
        }
        if (marker.equals(VisuMarker.STANDARD_CIRCLE.getMarkerContent())) {
            return "CircleSymbol";
        }
        if (marker.equals(VisuMarker.STANDARD_SQUARE.getMarkerContent())) {
            return "SquareSymbol";
        }
        if (marker.equals(VisuMarker.STANDARD_STAR5.getMarkerContent())) {
            return "Star5Symbol";
        }
        if (marker.equals(VisuMarker.STANDARD_CROSS.getMarkerContent())) {
            return "CrossSymbol";
        }
        if (marker.equals(VisuMarker.STANDARD_CROSS2.getMarkerContent())) {
            return "Cross2Symbol";
        }
        if (marker.equals(VisuMarker.STANDARD_INVERTEDTRIANGLE.getMarkerContent())) {
            return "InvertedTriangleSymbol";
        }
        if (marker.equals(VisuMarker.STANDARD_LEFTTRIANGLE.getMarkerContent())) {
            return "LeftTriangleSymbol";
        }
        if (marker.equals(VisuMarker.STANDARD_RIGHTTRIANGLE.getMarkerContent())) {
            return "RightTriangleSymbol";
        }
        if (marker.equals(VisuMarker.STANDARD_STAR3.getMarkerContent())) {
            return "Star3Symbol";
        }
        if (marker.equals(VisuMarker.STANDARD_STAR4.getMarkerContent())) {
            return "Star4Symbol";
        }
        if (marker.equals(VisuMarker.STANDARD_STAR6.getMarkerContent())) {
            return "Star6Symbol";
        }
        if (marker.equals(VisuMarker.STANDARD_STAR7.getMarkerContent())) {
            return "Star7Symbol";
        }
        if (marker.equals(VisuMarker.STANDARD_STAR8.getMarkerContent())) {
            return "Star8Symbol";
        }
        if (marker.equals(VisuMarker.STANDARD_TRIANGLE.getMarkerContent())) {
            return "TriangleSymbol";
        }
        // Content equal to none of the fifteen standard markers gives null, and
        // getPredefinedMarkers stores that null as the ID.
        return null;
    }
}
