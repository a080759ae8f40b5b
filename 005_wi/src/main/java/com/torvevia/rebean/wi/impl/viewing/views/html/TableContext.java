/*
 * Holds mutable state for rendering a table: row and column counts, a last-row flag, and drill
 * context strings joined into one.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

public class TableContext {

	private int nbRow;
	private int nbCol;
	private boolean isLastRow = false;
	private StringBuilder drillContexts = new StringBuilder();
	
	public TableContext() {
		super();
	}

	public int getNbRow() {
		return nbRow;
	}

	public void setNbRow(int nbRow) {
		this.nbRow = nbRow;
	}

	public int getNbCol() {
		return nbCol;
	}

	public void setNbCol(int nbCol) {
		this.nbCol = nbCol;
	}

	public void setIsLastRow(boolean isLast) {
		this.isLastRow = isLast;
	}
	
	public boolean isLastRow() {
		return this.isLastRow;
	}
	
	/**
	 * Appends with no separator, so callers must add any delimiters themselves.
	 */
	public void addDrillContext(String drillContext) {
		this.drillContexts.append(drillContext);
	}
	
	public String getDrillContexts() {
		return this.drillContexts.toString();
	}
	/**
	 * Adding only empty strings leaves this false.
	 */
	public boolean hasDrillContext() {
		return this.drillContexts.length() > 0;
	}
}
