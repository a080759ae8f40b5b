package com.torvevia.rebean.wi.toolbox.model;

/**
 * Where, relative to a target cell, cells or expressions are dropped.
 */
public enum CellZone {
	TOP,
	BOTTOM,
	LEFT,
	RIGHT,
	CENTER
}
