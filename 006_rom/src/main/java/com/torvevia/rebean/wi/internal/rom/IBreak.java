package com.torvevia.rebean.wi.internal.rom;

/**
 * Breaks are themselves break containers, so breaks can nest to any depth. getParent may therefore
 * return another IBreak as well as a non-break container.
 */
public interface IBreak extends IBreakContainer {
	public abstract int getID();

	public abstract IBreak copy();

	public abstract IBreak copy(IDocumentSession documentSession);

	/**
	 * @return the data part: an IDataBreak, an IDataBreakCondition or null.
	 */
	public abstract IDataGenericBreak getDataBreak();

	public abstract void setDataBreak(final IDataGenericBreak dataBreak);

	public abstract IAxis getParentAxis();

	public abstract IBreakContainer getParent();
}
