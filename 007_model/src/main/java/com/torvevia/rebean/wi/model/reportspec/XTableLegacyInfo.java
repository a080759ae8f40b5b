/*
 * Holds a horizontal-headers flag and two integer header indices, all set only by the constructor
 * and read back through same-named accessors without any validation.
 */
package com.torvevia.rebean.wi.model.reportspec;

public class XTableLegacyInfo {

	private boolean eHeadersHorizontal;
	
	private int iEHeader;
	
	private int jEHeader;

	public XTableLegacyInfo(final boolean eHeadersHorizontal, final int iEHeader, final int jEHeader) {

		this.eHeadersHorizontal = eHeadersHorizontal;

		this.iEHeader = iEHeader;

		this.jEHeader = jEHeader;
	}

	public boolean eHeadersHorizontal() {

		return this.eHeadersHorizontal;
	}
	
	public int iEHeader() {
		
		return this.iEHeader;
	}
	
	public int jEHeader() {
		
		return this.jEHeader;
	}
}
