/*
 * Report element that owns one data block, read and replaced through its getter and setter.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IDataBlockContainer extends IReportElement {
	public IDataBlock getDataBlock();

	public void setDataBlock(final IDataBlock dataBlock);
}
