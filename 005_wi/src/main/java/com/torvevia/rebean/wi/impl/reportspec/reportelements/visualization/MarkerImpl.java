/*
 * Marker with an ID and a list of integer coordinates. The coordinate list is created on the first
 * set; later sets refill the same list in place. Callers get only a read-only view, and an empty
 * list before any coordinates have been set.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.wi.model.reportspec.visualization.IMarker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MarkerImpl implements IMarker {

	private String markerID;
	private List<Integer> coordinates;

	public String getID() {
		return markerID;
	}

	public void setID(String id) {
		markerID = id;
	}

	/**
	 * Package-private array setter: replaces all coordinates with the array values, in the same
	 * order.
	 */
	void setCoordinates(int[] coords) {
		if (coordinates == null) {
			coordinates = new ArrayList<Integer>(coords.length);
		} else {
			coordinates.clear();
		}

		for (int i : coords) {
			coordinates.add(new Integer(i));
		}
	}

	public List<Integer> getCoordinates() {
		if (coordinates == null) {
			return Collections.emptyList();
		}

		// The view reflects later calls to setCoordinates because the backing list is refilled in
		// place rather than replaced.
		return Collections.unmodifiableList(coordinates);
	}

	public void setCoordinates(List<Integer> coords) {
		// Copies the argument before clearing, so passing back the view from getCoordinates still
		// works; without the copy, clearing would also empty the source.
		coords = new ArrayList<Integer>(coords);
		if (coordinates == null) {
			coordinates = new ArrayList<Integer>(coords.size());
		} else {
			coordinates.clear();
		}
		coordinates.addAll(coords);
	}

	@Override
	public String toString() {
		// Returns just the ID, which is null until setID is called.
		return getID();
	}
}
