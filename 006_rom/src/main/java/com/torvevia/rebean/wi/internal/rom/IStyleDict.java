/*
 * Holds styles by integer ID, with add, lookup, removal, and listing of either all styles or those
 * reported as unused.
 */
package com.torvevia.rebean.wi.internal.rom;

import java.util.Collection;

public interface IStyleDict extends IDesignElement {
	IStyle getStyle(int id);

	void addStyle(IStyle style);

	IStyle removeStyle(IStyle style);

	Collection<IStyle> getStyles();

	Collection<IStyle> getUnusedStyles();
}
