package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.wi.model.reportspec.FilterValue;

/**
 * A break's data part that breaks on given values of one object: the key names the object, the
 * break values are the values the break falls on.
 */
public interface IDataBreakCondition extends IDataGenericBreak {

	public IObjectIdentifier getKey();

	/**
	 * A non-virtual key must be the identifier the session holds for its value; null removes the
	 * key.
	 */
	public void setKey(IObjectIdentifier key) throws ROMException;

	public IList<FilterValue> getBreakValues();

	public IDataBreakCondition copy();

	public IDataBreakCondition copy(final IDocumentSession session);
}
