/*
 * Carries the cells and sections that were cleaned. Both public lists start as immutable empty
 * lists until reassigned.
 */
package com.torvevia.rebean.wi.model.reportspec;

import java.util.Collections;
import java.util.List;

public class MapIdsResult {
	public List<IRSCell> cleanedcells = Collections.emptyList();
	public List<IRSSection> cleanedsections = Collections.emptyList();
}
