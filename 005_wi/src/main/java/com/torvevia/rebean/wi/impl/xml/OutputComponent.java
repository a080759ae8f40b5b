package com.torvevia.rebean.wi.impl.xml;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Regroups an output item enum list in order to categorize them 
 */
public enum OutputComponent {
	
	/**
	 *	Regroups the document properties enum items 
	 */
	DOCUMENT_PROPERTIES (Arrays.asList(new OutputItem[]{OutputItem.DOCUMENT_PROPERTIES})),
	
	/**
	 *	Regroups the report enum items 
	 */
	REPORT (Arrays.asList(new OutputItem[]{OutputItem.REPORT, OutputItem.CSS_MAPPING})),
	
	/**
	 *	Regroups the outline enum items 
	 */
	OUTLINE (Arrays.asList(new OutputItem[]{OutputItem.OUTLINE})),
	
	/**
	 *	Regroups the drill report items 
	 */
	DRILL_REPORTS (Arrays.asList(new OutputItem[]{OutputItem.DRILL_REPORTS})),
	
	/**
	 *	Regroups the TDC mode items 
	 */
	TDC_MODE (Arrays.asList(new OutputItem[]{OutputItem.TDC_MODE})),
	
	/**
	 *	Regroups the TDC events items 
	 */
	TDC_EVENTS (Arrays.asList(new OutputItem[]{OutputItem.TDC_EVENTS})),
	/**
	 *	Regroups the TDC report items 
	 */
	TDC_REPORTS (Arrays.asList(new OutputItem[]{OutputItem.TDC_REPORTS})),
	
	/**
	 *	Regroups the TDC display format items 
	 */
	TDC_DISPLAY_FORMAT (Arrays.asList(new OutputItem[]{OutputItem.TDC_DISPLAY_CHANGE})),
	
	/**
	 *	Regroups the data provider to refresh items 
	 */
	DP_TOREFRESH (Arrays.asList(new OutputItem[]{OutputItem.DP_TOREFRESH})),
	
	/**
	 *	Regroups the css mapping items 
	 */
	CSS_MAPPING (Arrays.asList(new OutputItem[]{OutputItem.CSS_MAPPING})),
	
	/**
	 *	Regroups the backup info items 
	 */
	BACKUP_INFO (Arrays.asList(new OutputItem[]{OutputItem.BACKUP_INFO})),
	
	/**
 	 * Regroups the document indicators items
 	 */
	DOCUMENT_INDICATORS (Arrays.asList(new OutputItem[]{OutputItem.DOCUMENT_INDICATORS})),
	
	/**
	 * The semicolon ends the constants; new components go above it.
	 */
	; // End of the enum items list
	
	
	/**
	 * The ordered items list
	 */
	private final List<OutputItem> items;
	
	/**
	 * Constructor
	 * @param aItems the list of items to treat
	 */
	OutputComponent(List<OutputItem> aItems) {
		// Arrays.asList gives a fixed-size list, and the wrapper also blocks set, so item order
		// stays as declared.
		items = Collections.unmodifiableList(aItems);
	}
	
	/**
	 * Gets the items list associated with the enum Item
	 * @return the unmodifiable items list
	 */
	public List<OutputItem> getItems() {
		// An item may belong to several components: CSS_MAPPING is in both REPORT and CSS_MAPPING,
		// while DOCUMENT_ID belongs to none.
		return items;
	}
}
