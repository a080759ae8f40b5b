package com.torvevia.rebean.wi.server.requests;

import java.io.Serializable;

/**
 * Implementations must be serializable; the page range is the only value exposed.
 */
public interface IReportEngineOutputSource extends Serializable {

	/**
	 * Returns the range of pages.
	 */
	String getPageRange();
}
