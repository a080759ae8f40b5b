package com.torvevia.rebean.wi.toolbox.model;

/**
 * One row or column of a table: the zone strip it belongs to and its index in that strip.
 */
public class TableElementStrip {

	private final ZoneStrip zonestrip;
	private final int index;

	public TableElementStrip(ZoneStrip zonestrip, int index) {
		this.zonestrip = zonestrip;
		this.index = index;
	}

	public ZoneStrip getZonestrip() {
		return zonestrip;
	}

	public int getIndex() {
		return index;
	}
}
