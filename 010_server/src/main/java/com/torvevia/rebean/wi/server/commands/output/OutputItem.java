/*
 * Lists the output items that can be requested. Each item carries the name that XmlOutputMode
 * writes as the OTYPE attribute of an OUTPUTITEM, plus a flag for items tied to a data provider.
 * The names equal the VALUE_ constants of OutputStruct, which are kept as separate strings.
 */
package com.torvevia.rebean.wi.server.commands.output;

/**
 * Output items and their xml representation. Some items are specific for some
 * data providers.
 */
public enum OutputItem {
	DOCUMENT_PROPERTIES("properties", false),
	DPLIST("dplist", false),
	DOCUMENT_ID("documentid", false),
	DATASOURCE_ID("datasourceid", true),
	QUERY("query", true),
	DATASOURCE_DICT("datasourcedict", true),
	HIERARCHIES("hierarchies", true),
	COMPATIBLE_OBJECTS("compatibleobjects", false),
	DOCUMENT_DICT("documentdict", false),
	SQL("sql", true),
	REPORT("report", false),
	DRILL_REPORTS("drillreports", false),
	DS_OPTIONS("dsoptions", true),
	SQL_ORIGINAL("sqloriginal", true),
	CONNECTION_STRING("connectionstring", true),
	DS_EDIT_OPTIONS("dseditoptions", true),
	DS_PARAMS("dsparams", true),
	DP_PARAMS("dpparams", true),
	BACKUP_INFO("backupinfos", true);

	private final String xmlName;
	private final boolean dpRelated;

	private OutputItem(String xmlName, boolean dpRelated) {
		this.xmlName = xmlName;
		this.dpRelated = dpRelated;
	}

	/**
	 * This is package-private; OutputOption validates a dpId against the component's own flag, not
	 * this one.
	 */
	boolean isDpRelated() {
		return dpRelated;
	}

	public final String getOutputItemName() {
		return xmlName;
	}
}
