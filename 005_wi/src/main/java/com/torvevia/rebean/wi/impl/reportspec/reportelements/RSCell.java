/*
 * Wraps a report cell as an element with no children. It exposes the cell's content as a
 * CellContent wrapper built over the same cell. The data-block flags, the filter and the ranking
 * are all forwarded to a DataBlockContainerDelegation, which is built lazily around the wrapped
 * cell. The delegation is kept in a transient field, so the wrapper rebuilds it on demand after
 * deserialization.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpecCollectionUtils;
import com.torvevia.rebean.wi.internal.rom.ICell;
import com.torvevia.rebean.wi.model.reportspec.ICellContent;
import com.torvevia.rebean.wi.model.reportspec.IFilterNode;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRanking;
import com.torvevia.rebean.wi.model.reportspec.MovableList;

@WrapperOf(ICell.class)
public final class RSCell extends AbstractRSReportElement.T<ICell> implements IRSCell
{
	private static final long serialVersionUID = 1L;

	/**
	 * Transient Delegation object factorizing the filter, ranking, [....]
	 * getter and setters.
	 */
	private transient DataBlockContainerDelegation dbdelegation;

	/**
	 * A cell is a leaf in this element tree, so it always reports an empty movable list instead of
	 * walking the wrapped object.
	 */
	@Override
	public MovableList<? extends IRSReportElement> getChildren()
	{
		return ReportSpecCollectionUtils.emptyMovableList();
	}

	/**
	 * The content wrapper is resolved through RSManager for the same wrapped ICell, so content and
	 * cell share one underlying object.
	 */
	public ICellContent getCellContent()
	{
		return RSManager.getSimpleWrapper(CellContent.class, this.getWrapped());
	}

	/**
	 * Builds the delegation on first use. Because the field is transient, it is null again after
	 * deserialization, and the next accessor call recreates it from the wrapped cell.
	 */
	private DataBlockContainerDelegation getDataBlockContainerDelegation()
	{
		if (this.dbdelegation == null)
		{
			this.dbdelegation = new DataBlockContainerDelegation(this.getWrapped());
		}

		return this.dbdelegation;
	}

	/**
	 * This and every accessor below go through getDataBlockContainerDelegation rather than reading
	 * the field, so none of them sees the null field left after deserialization.
	 */
	public boolean isShowWhenEmpty()
	{
		return this.getDataBlockContainerDelegation().isShowWhenEmpty();
	}

	public void setShowWhenEmpty(boolean showWhenEmpty)
	{
		this.getDataBlockContainerDelegation().setShowWhenEmpty(showWhenEmpty);
	}

	public boolean isEmptyJoin()
	{
		return this.getDataBlockContainerDelegation().isEmptyJoin();
	}

	public void setEmptyJoin(boolean emptyJoin)
	{
		this.getDataBlockContainerDelegation().setEmptyJoin(emptyJoin);
	}

	public boolean isDataLimitToDP()
	{
		return this.getDataBlockContainerDelegation().isDataLimitToDP();
	}

	public void setDataLimitToDP(boolean dataLimitToDP)
	{
		this.getDataBlockContainerDelegation().setDataLimitToDP(dataLimitToDP);
	}

	public IFilterNode getFilter()
	{
		return this.getDataBlockContainerDelegation().getFilter();
	}

	public void applyFilter(IFilterNode filter)
	{
		this.getDataBlockContainerDelegation().applyFilter(filter);
	}

	public void removeFilter()
	{
		this.getDataBlockContainerDelegation().removeFilter();
	}

	public IRanking getRanking()
	{
		return this.getDataBlockContainerDelegation().getRanking();
	}

	public void applyRanking(IRanking ranking)
	{
		this.getDataBlockContainerDelegation().applyRanking(ranking);
	}

	public void removeRanking()
	{
		this.getDataBlockContainerDelegation().removeRanking();
	}
}
