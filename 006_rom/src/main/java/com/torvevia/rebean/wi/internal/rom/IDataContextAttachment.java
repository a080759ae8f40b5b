/*
 * Attachment of a data context, recorded as an axis index and a break ID, with getBreak for the
 * break itself.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IDataContextAttachment extends IDesignElement {
	public void setAxisIndex(int axisIndex);

	public int getAxisIndex();

	public void setBreakID(int breakID);

	public int getBreakID();

	public IBreak getBreak();
}
