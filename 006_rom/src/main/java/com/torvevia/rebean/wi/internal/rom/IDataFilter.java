/*
 * Filter whose whole condition is one component tree reached through getWhere; a copy can take a
 * target session.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IDataFilter extends IDesignElement {
	public IDataFilterComponent getWhere();

	public void setWhere(final IDataFilterComponent where);

	public IDataFilter copy();

	public IDataFilter copy(final IDocumentSession session);
}
