/*
 * Direction of a slice'n'dice zone type, which starts out as HORIZONTAL.
 */
package com.torvevia.rebean.wi.toolbox.model;

public enum SliceNDiceZoneOrientation {
	VERTICAL, HORIZONTAL
}
