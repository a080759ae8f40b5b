/*
 * Immutable description of which headers of a table block are frozen. The three factories each
 * fill it for one table kind and record that kind as the block type. A vertical table uses the
 * horizontal flag and a column count, a horizontal table uses the vertical flag and a row count,
 * and a cross table uses both flags with both counts at zero. The getters return the fields as set
 * by whichever factory built the instance.
 */
package com.torvevia.rebean.wi.toolbox.impl.model;

import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.toolbox.model.IFreezeHeaderInfo;

/**
 * 
 * Implementation de l'interface IFreezeHeaderInfo
 * 
 */
public class FreezeHeaderInfoImpl implements IFreezeHeaderInfo {

	/**
	 * Identifier of the block this freeze setting belongs to, passed through unchanged from the
	 * factory argument.
	 */
	private int blockID;
	private Class<? extends IRSReportBlock> type;
	private boolean isHorizontalHeaderFreezed;
	private boolean isVerticalHeaderFreezed;
	/**
	 * nbRows is only non-zero for HTable instances and nbColunms only for VTable instances; the
	 * cross-table factory sets both to 0.
	 */
	private int nbRows;
	private int nbColunms;

	/**
	 * Create a new FreezeHeaderInfo for VTable
	 */
	public static IFreezeHeaderInfo createFreezeHeaderInfoForVTable(
			int bid,
			boolean isHeaderFreezed,
			int nbColumns) {
		// Example: createFreezeHeaderInfoForVTable(7, true, 2) yields block 7, horizontal freeze
		// on, two frozen columns, no frozen rows and vertical freeze off.
		FreezeHeaderInfoImpl info = new FreezeHeaderInfoImpl();
		info.blockID = bid;
		info.type = IRSVTable.class;
		info.isHorizontalHeaderFreezed = isHeaderFreezed;
		info.nbColunms = nbColumns;
		info.nbRows = 0;
		info.isVerticalHeaderFreezed = false;
		return info;
	}

	/**
	 * Create a new FreezeHeaderInfo for HTable
	 */
	public static IFreezeHeaderInfo createFreezeHeaderInfoForHTable(
			int bid,
			boolean isHeaderFreezed,
			int nbRows) {
		// Mirror of the VTable case: the single flag drives the vertical header and the count
		// becomes the frozen row number.
		FreezeHeaderInfoImpl info = new FreezeHeaderInfoImpl();
		info.blockID = bid;
		info.type = IRSHTable.class;
		info.isVerticalHeaderFreezed = isHeaderFreezed;
		info.nbRows = nbRows;
		info.nbColunms = 0;
		info.isHorizontalHeaderFreezed = false;
		return info;
	}

	/**
	 * Create a new FreezeHeaderInfo for a XTable
	 */
	public static IFreezeHeaderInfo createFreezeHeaderInfoForXTable(int bid,
			boolean isHorizontalFreezed,
			boolean isVerticalFreezed) {
		// Only the two flags vary here, since neither count is set for cross tables.
		FreezeHeaderInfoImpl info = new FreezeHeaderInfoImpl();
		info.blockID = bid;
		info.type = IRSXTable.class;
		info.isHorizontalHeaderFreezed = isHorizontalFreezed;
		info.isVerticalHeaderFreezed = isVerticalFreezed;
		info.nbColunms = 0;
		info.nbRows = 0;
		return info;
	}

	@Override
	public int getBlockId() {
		return blockID;
	}

	@Override
	public Class<? extends IRSReportBlock> getBlockType() {
		return type;
	}

	@Override
	public boolean isFreezeHorizontalHeader() {
		return isHorizontalHeaderFreezed;
	}

	@Override
	public boolean isFreezeVerticalHeader() {
		return isVerticalHeaderFreezed;
	}

	@Override
	public int getFreezeColumnNumber() {
		return nbColunms;
	}

	@Override
	public int getFreezeRowNumber() {		
		return nbRows;
	}

}
