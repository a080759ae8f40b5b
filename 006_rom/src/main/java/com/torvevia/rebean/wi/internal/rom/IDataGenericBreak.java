package com.torvevia.rebean.wi.internal.rom;

/**
 * The data part of a break: either an IDataBreak (the break falls on the values of expressions) or
 * an IDataBreakCondition (the break falls on given values of one object). Both hold a sort flag.
 */
public interface IDataGenericBreak extends IDesignElement {

	public void setSort(final boolean sort);

	public boolean getSort();

	public IDataGenericBreak copy();

	public IDataGenericBreak copy(final IDocumentSession session);
}
