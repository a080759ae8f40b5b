package com.torvevia.rebean.wi.server.requests;

/**
 * This used for the GetPagesRequest.
 *
 */
public enum PagesMode {
	/**
	 * Normal.
	 */
	NORMAL,
	/**
	 * Drill, use drill configuration.
	 */
	DRILL
}
