/*
 * Container of breaks tied to one axis. IBreak extends this type too, so a break can hold further
 * breaks beneath it.
 */
package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.common.model.IList;

public interface IBreakContainer extends IProperties {
	public abstract IBreak getBreakByID(int i, boolean deep);

	public abstract IList<IBreak> getBreaks();

	public abstract IAxis getAxis();
}
