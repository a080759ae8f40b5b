/*
 * Declares a design element that holds pages and lets callers add them, look one up by integer ID,
 * remove one, or list them all.
 */
package com.torvevia.rebean.wi.internal.rom;

import java.util.Collection;

public interface IPageDict extends IDesignElement {
	void addPage(IPage page);

	IPage getPageByID(int id);

	IPage removePage(IPage page);

	Collection<IPage> getPages();
}
