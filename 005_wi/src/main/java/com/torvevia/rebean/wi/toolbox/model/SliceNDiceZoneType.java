/*
 * Identifies a slice'n'dice zone by a string id, with a display name and a changeable orientation.
 * Equality and hashing use the id alone.
 */
package com.torvevia.rebean.wi.toolbox.model;

import com.torvevia.sdk.core.model.Identifiable;

public class SliceNDiceZoneType implements Identifiable<String> {

	/**
	 * Shared predefined zone types. Their orientation can still be changed through setOrientation,
	 * and any such change is seen by every holder of the same instance.
	 */
	public static SliceNDiceZoneType HORIZONTAL = new SliceNDiceZoneType(
			"I_HORIZONTAL", "HORIZONTAL");
	public static SliceNDiceZoneType VERTICAL = new SliceNDiceZoneType(
			"I_VERTICAL", "VERTICAL");
	public static SliceNDiceZoneType BODY = new SliceNDiceZoneType("I_BODY",
			"BODY");

	private String zoneName;
	private String zoneId;
	/**
	 * Every instance starts HORIZONTAL, including VERTICAL, until setOrientation is called.
	 */
	private SliceNDiceZoneOrientation orientation = SliceNDiceZoneOrientation.HORIZONTAL;

	public SliceNDiceZoneType(String id, String name) {
		zoneId = id;
		zoneName = name;
	}

	@Override
	public String getID() {
		return zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public SliceNDiceZoneOrientation getOrientation() {
		return orientation;
	}

	public void setOrientation(SliceNDiceZoneOrientation orientation) {
		this.orientation = orientation;
	}

	/**
	 * Name and orientation are ignored. Two instances with the same id are equal even if their
	 * orientations differ, and hashCode agrees with this.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof SliceNDiceZoneType)) {
			return false;
		}
		SliceNDiceZoneType sliceZone = (SliceNDiceZoneType) obj;

		return sliceZone.zoneId.equals(zoneId);
	}

	@Override
	public int hashCode() {
		return zoneId.hashCode();
	}
}
