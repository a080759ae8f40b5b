package com.torvevia.rebean.wi.toolbox.model.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * The breaks of a block as shown in the manage breaks panel: the row breaks and the column
 * breaks, each in break order.
 */
public final class ManageBreaksPanel {

	private List<ManageBreaksItem> rowsitems = new ArrayList<ManageBreaksItem>();
	private List<ManageBreaksItem> columnsitems = new ArrayList<ManageBreaksItem>();

	/**
	 * @return the live list of the row break items
	 */
	public List<ManageBreaksItem> getRowsItems() {
		return rowsitems;
	}

	/**
	 * @return the live list of the column break items
	 */
	public List<ManageBreaksItem> getColumnsItems() {
		return columnsitems;
	}
}
