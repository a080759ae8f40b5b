/*
 * Wraps a data-block ranking and exposes its expression, top and bottom counts, type, and explicit
 * context. Every mutation is written through to the wrapped ranking, and the structure's
 * filter/ranking listener is then told the ranking changed. The explicit context is returned as a
 * converted list whose add and remove checks also notify that listener. The owning report element
 * is found by climbing from the ranking to its data block and then to the report element.
 */
package com.torvevia.rebean.wi.impl.reportspec.datablock.ranking;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.util.CollectionChecker;
import com.torvevia.rebean.internal.util.CollectionUtils;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMElementWrapper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpecCollectionUtils;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaConverter;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaExpression;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDataRanking;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRanking;
import com.torvevia.rebean.wi.model.reportspec.MovableList;
import com.torvevia.rebean.wi.model.reportspec.RankingType;
import com.torvevia.sdk.core.contract.Check;

import java.io.Serializable;

@WrapperOf(IDataRanking.class)
public class Ranking extends AbstractROMElementWrapper<IDataRanking, Ranking> implements IRanking, Serializable
{

	private static final long serialVersionUID = 1L;
	

	
	/**
	 * Returns a view of the wrapped explicit context, with formulas converted to formula
	 * expressions. Changes go through ModifHandler, so adds and removes raise the modified
	 * notification.
	 */
	public MovableList<IFormulaExpression> getExplicitContext()
	{
		return ReportSpecCollectionUtils.conversionMovableList(IFormulaExpression.class,
				new FormulaConverter(getWrapped().getSession()),
				CollectionUtils.customCheckedList(getWrapped().getExplicitContext(),
						new ModifHandler()));
	}

	/**
	 * Approves every list change (all checks return true) and uses the checks only to send change
	 * notifications for the outer ranking.
	 */
	private class ModifHandler implements CollectionChecker<IFormula>
	{
		
		private static final long serialVersionUID = 1L;
		private Ranking me;
		
		ModifHandler()
		{
			me = Ranking.this;
		}

		public boolean checkAdd(IFormula element)
		{
			me.getStructure().getFilterRankingModifiedListener().modified(me);
			return true;
		}

		/**
		 * Reordering raises no modified notification.
		 */
		public boolean checkMove(IFormula element)
		{
			return true;
		}

		public boolean checkRemove(IFormula element)
		{
			// Notifies only when the formula is actually in the explicit context, so removing an
			// absent element does not report a change.
			if (me.getWrapped().getExplicitContext().contains(element))
			{
				me.getStructure().getFilterRankingModifiedListener().modified(me);
			}
			return true;
		}
		
	}
	
	
	
	public IFormulaExpression getExpression()
	{
		return FormulaUtils.getREBeanFormula(getWrapped().getSession(),
				getWrapped().getExpression());
	}
	
	public void setExpression(IFormulaExpression expr)
	{
		// expr must be a FormulaExpression, because its underlying ROM formula is what gets
		// stored.
		FormulaExpression f = Check.isInstanceOf(expr, FormulaExpression.class, "expr");
		IFormula romf = f.getROMFormula();
		getWrapped().setExpression(romf);
		getStructure().getFilterRankingModifiedListener().modified(this);
	}
	
	
	public int getTop()
	{
		return getWrapped().getTop();
	}


	/**
	 * Like the other setters, writes the value first and then notifies, so listeners see the new
	 * value.
	 */
	public void setTop(int top)
	{
		getWrapped().setTop(top);
		getStructure().getFilterRankingModifiedListener().modified(this);
	}
	
	public int getBottom()
	{
		return getWrapped().getBottom();
	}

	public void setBottom(int bottom)
	{
		getWrapped().setBottom(bottom);
		getStructure().getFilterRankingModifiedListener().modified(this);
	}
	
	public RankingType getType()
	{
		return getWrapped().getType();
	}
	

	public void setType(RankingType type)
	{
		getWrapped().setType(type);
		getStructure().getFilterRankingModifiedListener().modified(this);
	}
	

	
	/**
	 * Resolves the report element only for the parent chain ranking, then data block, then report
	 * element. Any other parent chain returns null.
	 */
	public IRSReportElement getElement()
	{
		IDesignElement element = getWrapped().getParentElement();
		if (element instanceof IDataBlock)
		{
			element = element.getParentElement();
			if (element instanceof IReportElement)
			{
				
				return RSManager.getElement((IReportElement)element);
			}
		}
		return null;
	}
	

	///
	/// Clone
	///
	
	
	@SuppressWarnings("unchecked")
	public Ranking clone()
	{
		// Copies the wrapped ROM ranking and builds a new wrapper around the copy, so the clone
		// shares no wrapped state with this one.
		IDataRanking copy = RSManager.clone(getWrapped());
		return RSManager.getSimpleWrapper(Ranking.class, copy);
	}

	
}
