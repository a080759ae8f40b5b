package com.torvevia.rebean.wi.server.commands.output;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * OutputComponents with the item they contains.
 */
public enum OutputComponent {

	/** Document properties. */
	DOCUMENT_PROPERTIES(Arrays.asList(OutputItem.DOCUMENT_PROPERTIES), false),

	/** The document dictionary. (The dictionaries of all data providers on the report are returned) */
	DICTIONARY(Arrays.asList(OutputItem.DOCUMENT_DICT, OutputItem.COMPATIBLE_OBJECTS), false),

	/** The list of data providers. */
	DPLIST(Arrays.asList(OutputItem.DPLIST), false),

	/** The report. */
	REPORT(Arrays.asList(OutputItem.REPORT, OutputItem.DOCUMENT_DICT, OutputItem.COMPATIBLE_OBJECTS), false),

	/** The report after drilling and the report after each drill. */
	DRILL_REPORTS(Arrays.asList(OutputItem.DRILL_REPORTS), false),

	/** The Id of the datasource. */
	DATASOURCE_ID(Arrays.asList(OutputItem.DATASOURCE_ID), true),

	/** Information related to the datasource. */
	DATASOURCE(Arrays.asList(OutputItem.DATASOURCE_DICT, OutputItem.HIERARCHIES, OutputItem.DS_EDIT_OPTIONS, OutputItem.DS_OPTIONS), true),

	/** The current query. */
	QUERY(Arrays.asList(OutputItem.QUERY), true),

	/** The current SQL. */
	SQL(Arrays.asList(OutputItem.SQL), true),

	/** The SQL without prompt condition. */
	SQL_ORIGINAL(Arrays.asList(OutputItem.SQL_ORIGINAL), true),

	/** The data source parameters */
	DS_PARAMS(Arrays.asList(OutputItem.DS_PARAMS, OutputItem.DP_PARAMS), true),

	/**
	 * Only the data provider parameters, whereas DS_PARAMS writes the data source parameters
	 * followed by these.
	 */
	DP_PARAMS(Arrays.asList(OutputItem.DP_PARAMS), true),

	/** Information to be able to change the datasource. */
	BACKUP_INFO(Arrays.asList(OutputItem.BACKUP_INFO), true);

	/** List of the items definining the component. */
	private final List<OutputItem> items;
	/**
	 * True for components that can be tied to one data provider; OutputOption accepts a dpId only
	 * when this is true.
	 */
	private final boolean dpRelated;

	/**
	 * Constructor.
	 */
	private OutputComponent(List<OutputItem> items, boolean dpRelated) {
		// Items are fixed and read-only. Their order is the order XmlOutputMode writes and numbers
		// them in, e.g. REPORT gives report, documentdict, compatibleobjects.
		this.items = Collections.unmodifiableList(items);
		this.dpRelated = dpRelated;
	}

	/**
	 * @return the items
	 */
	public List<OutputItem> getItems() {
		return items;
	}

	/**
	 * @return <code>true</code> if this value is related to an existing data provider
	 */
	public final boolean isDpRelated() {
		return dpRelated;
	}
}
