/*
 * Data part of a block. On top of the filter from IFilteredElement, it holds the duplicate-row
 * rule, the empty-join and data-limit flags, the hierarchical order, a hide setting and an
 * optional ranking. It also keeps a table of aliases, each mapping a name to a list of immutable
 * formula tokens.
 */
package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.wi.model.reportspec.DataBlockDuplicateType;
import com.torvevia.rebean.wi.model.reportspec.DataHide;
import com.torvevia.rebean.wi.model.reportspec.SortHierarchicalOrder;

import java.util.List;
import java.util.Set;

public interface IDataBlock extends IFilteredElement{
	public void setDuplicateRows(final DataBlockDuplicateType aggregateRule);

	public DataBlockDuplicateType getDuplicateRows();

	public void setEmptyJoin(final boolean isEmptyJoin);

	public boolean isEmptyJoin();

	public void setDataLimitToDP(final boolean isDataLimitToDP);

	public boolean isDataLimitToDP();

	/**
	 * The order in which hierarchies are laid out in the block: PREFIX (parents first, the
	 * default) or POSTFIX.
	 */
	public SortHierarchicalOrder getHierarchicalOrder();

	public void setHierarchicalOrder(final SortHierarchicalOrder hierarchicalOrder);

	/**
	 * Stores the token list as the alias definition later returned by getAlias; can throw
	 * ROMException.
	 */
	public void addAlias(final String name, final List<? extends IEffectiveImmutableToken> atoms) throws ROMException;

	public List<? extends IEffectiveImmutableToken> getAlias(final String name);

	/**
	 * Returns formula errors, each naming a design element and the formulas concerned.
	 */
	public List<IFormulaError> removeAlias(final String name);

	/**
	 * The names under which aliases are stored, usable with getAlias and removeAlias.
	 */
	public Set<String> getAliasKeys();

	public void setHide(final DataHide hide);

	public DataHide getHide();

	public IDataRanking getRanking();

	public void setRanking(final IDataRanking ranking);

	public IDataBlock copy();

	public IDataBlock copy(final IDocumentSession session);
}
