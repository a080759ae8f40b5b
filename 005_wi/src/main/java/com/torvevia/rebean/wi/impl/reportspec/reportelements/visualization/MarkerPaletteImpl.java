/*
 * Marker palette that adds an ID and marker-specific accessors on top of the generic palette's
 * element list. getMarker and getMarkers read that inherited list, and setMarkers replaces it with
 * a copy of the argument. toString joins the markers' own string forms after the ID.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.wi.model.reportspec.visualization.IMarker;
import com.torvevia.rebean.wi.model.reportspec.visualization.IMarkerPalette;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MarkerPaletteImpl extends PaletteImpl<IMarker> implements
		IMarkerPalette {
	public MarkerPaletteImpl() {
		super();
	}

	private String paletteID;

	public String getID() {
		return paletteID;
	}

	public void setID(String id) {
		paletteID = id;
	}

	public IMarker getMarker(int index) {
		return getItem(index);
	}

	public List<IMarker> getMarkers() {
		// Wraps the inherited elements in a read-only view; it does not copy them.
		return Collections.unmodifiableList(getElements());
	}

	public void setMarkers(List<IMarker> markers) {
		// Copies the given list, so later changes to the caller's list do not affect the palette.
		elements = new ArrayList<IMarker>(markers);
	}

	@Override
	public String toString() {
		StringBuilder builder;

		// With ID p1 and two markers whose IDs are m1 and m2, the result is "p1; markers: m1, m2";
		// without an ID it is "markers: m1, m2".
		if (getID() != null) {
			builder = new StringBuilder(getID());
			builder.append("; markers: ");
		} else {
			builder = new StringBuilder();
			builder.append("markers: ");
		}

		for (int i = 0; i < getSize(); i++) {
			if (i > 0) {
				builder.append(", ");
			}

			builder.append(getMarker(i).toString());
		}

		return builder.toString();
	}
}
