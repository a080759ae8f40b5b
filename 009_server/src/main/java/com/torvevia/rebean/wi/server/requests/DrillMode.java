package com.torvevia.rebean.wi.server.requests;

/**
 * Drill modes.
 *
 */
public enum DrillMode {
	/**
	 * On with navigation panel
	 */
	ON,
	/**
	 * On with no navigation panel
	 */
	ONLIGHT,
	/**
	 * Off.
	 */
	OFF
}
