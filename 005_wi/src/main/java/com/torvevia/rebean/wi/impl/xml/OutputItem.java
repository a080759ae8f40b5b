package com.torvevia.rebean.wi.impl.xml;

public enum OutputItem
{
	/**
	 * These strings are the XML names and differ from some constant names (OUTLINE is
	 * "leanreportspec"), so renaming a constant leaves the XML unchanged.
	 */
	DOCUMENT_PROPERTIES ("properties"), 
	DOCUMENT_ID("documentid"),
	REPORT ("report"), 
	OUTLINE ("leanreportspec"), 
	DRILL_REPORTS ("drillreports"),
	TDC_MODE ("tdcmode"),
	TDC_EVENTS ("tdcevents"),
	TDC_REPORTS ("tdcreports"),
	TDC_DISPLAY_CHANGE ("tdcdisplayformat"),
	DP_TOREFRESH ("dptorefresh"),
	CSS_MAPPING ("cssmapping"),
	BACKUP_INFO ("backupinfos"), 
	DOCUMENT_INDICATORS("indicators"),
	
	; // End of OutputItem enum list
	
	/**
	 * The corresponding xml name
	 */
	private final String xmlName;
	
	/**
	 * Constructor
	 * @param xmlName the xml name corresponding to the enum 
	 */
	private OutputItem(String xmlName){
		this.xmlName = xmlName;
	}
	
	public final String getOutputItemName() {
		return xmlName;
	}	

}
