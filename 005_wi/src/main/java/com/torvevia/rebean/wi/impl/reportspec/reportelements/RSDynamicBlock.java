/*
 * Serves as the base for dynamic report blocks over an IDynamicBlock. It gives access to axes by
 * index and reads or writes duplicate-row aggregation on the block's data block. Filter, ranking,
 * hierarchical order and data-block flags are forwarded to a lazily built
 * DataBlockContainerDelegation. It also manages emptiness conditions on data axes, which hide rows
 * or columns whose measures are empty, zero or sum to zero. Subclasses supply each axis's measures
 * through getMeasures, and one condition is generated per measure and condition type. The axis
 * hide condition is set to IFEMPTY when conditions are added, and is reset to NEVER when removal
 * leaves none.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.internal.model.props.PropertyScanner;
import com.torvevia.rebean.wi.impl.model.props.SDKCrossROMPropertyScanner;
import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.RSAxis;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDataBlockContainer;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition.IfTrue;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.expression.IFormulaFunctionCall;
import com.torvevia.rebean.wi.model.reportspec.DataBlockDuplicateType;
import com.torvevia.rebean.wi.model.reportspec.DataHide;
import com.torvevia.rebean.wi.model.reportspec.IFilterNode;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRanking;
import com.torvevia.rebean.wi.model.reportspec.SortHierarchicalOrder;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.dictionary.ExpressionQualification;
import com.sap.sl.dictionary.MeasureExpression;
import com.sap.sl.function.FunctionType;

import java.util.ArrayList;
import java.util.List;

@PropertyScanner(SDKCrossROMPropertyScanner.class)
public abstract class RSDynamicBlock<K extends IDynamicBlock> extends AbstractRSReportElement.T<K> implements
		IRSDynamicBlock
{
	private static final long serialVersionUID = 1L;

	/**
	 * Transient Delegation object factorizing the filter, ranking, [....]
	 * getter and setters.
	 */
	private transient DataBlockContainerDelegation dbdelegation;

	protected RSDynamicBlock()
	{
	}

	/**
	 * {@inheritDoc}
	 */
	public RSAxis getAxis(final int index)
	{
		// Bounds-checked lookup: for example, with countAxis() returning 2, index 1 is resolved
		// and index 2 or -1 gives null.
		if (index >= 0 && index < countAxis())
		{
			return getOrCreateAxis(index);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Only negative indexes are rejected here, so an index past countAxis() is still passed to the
	 * helper, unlike getAxis.
	 */
	public RSAxis getOrCreateAxis(final int index)
	{
		if (index < 0)
		{
			return null;
		}

		final IAxis axis = ROMObjectCombinationHelper.getAxis((IDynamicBlock) this.getWrapped(), index);
		return RSManager.getSimpleWrapper(RSAxis.class, axis);
	}

	/**
	 * A missing data block is treated as AGGREGATE, and a null duplicate type also yields true.
	 * Only a data block holding a type other than AGGREGATE, such as KEEP, makes this return
	 * false.
	 */
	public boolean getDuplicateRowAggregation()
	{
		final IDataBlock dataBlock = ROMObjectCombinationHelper.getDataBlock((IDataBlockContainer) this.getWrapped(), false);

		final DataBlockDuplicateType type;
		if (dataBlock == null)
		{
			type = DataBlockDuplicateType.AGGREGATE;
		}
		else
		{
			type = dataBlock.getDuplicateRows();
		}

		if (type == null)
		{
			return true;
		}

		return (type == DataBlockDuplicateType.AGGREGATE);
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public void setDuplicateRowAggregation(boolean aggregate)
	{
		// The early return leaves the data block untouched when the value already matches. This
		// means the lookup below, which passes true where the getter passes false, only runs when
		// a change is actually requested.
		if (aggregate == this.getDuplicateRowAggregation())
		{
			return;
		}
		final IDataBlock dataBlock = ROMObjectCombinationHelper.getDataBlock((IDataBlockContainer) this.getWrapped(), true);

		if (aggregate)
		{
			dataBlock.setDuplicateRows(DataBlockDuplicateType.AGGREGATE);
		}
		else
		{
			dataBlock.setDuplicateRows(DataBlockDuplicateType.KEEP);
		}
	}

	/**
	 * Builds the delegation on first use. The field is transient and comes back null after
	 * deserialization, so it is rebuilt here rather than in the constructor.
	 */
	private DataBlockContainerDelegation getDataBlockContainerDelegation()
	{
		if (this.dbdelegation == null)
		{
			this.dbdelegation = new DataBlockContainerDelegation((IDataBlockContainer) this.getWrapped());
		}

		return this.dbdelegation;
	}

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

	public SortHierarchicalOrder getHierarchicalOrder()
	{
		return this.getDataBlockContainerDelegation().getHierarchicalOrder();
	}

	public void setHierarchicalOrder(SortHierarchicalOrder order)
	{
		this.getDataBlockContainerDelegation().setHierarchicalOrder(order);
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

	// methods for hiding rows or columns with empty measure values

	protected boolean isShowDataAxisWithEmptyMeasureValues(IDataAxis dataAxis)
	{
		// The axis shows empty-measure rows unless an active EMPTY condition exists. A null axis,
		// or one whose hide condition is NEVER, therefore counts as shown.
		return (!hasEmptinessCondition(dataAxis, IfTrue.EMPTY));
	}

	protected void setShowDataAxisWithEmptyMeasureValues(IDataAxis dataAxis, boolean visible)
	{
		// Unlike the getter, the setter requires a non-null axis.
		Check.isNotNull(dataAxis, "dataAxis");

		setEmptinessCondition(dataAxis, IDataEmptinessCondition.IfTrue.EMPTY, visible);
	}

	/**
	 * Copies the matching conditions into a new list, so the caller can removeAll from the live
	 * list without iterating it at the same time.
	 */
	private List<IDataEmptinessCondition> getEmptinessCondition(IDataAxis dataAxis, IfTrue conditionType)
	{
		List<IDataEmptinessCondition> decs = new ArrayList<IDataEmptinessCondition>();
		IList<IDataEmptinessCondition> conditions = dataAxis.getEmptinessCondition();
		for (IDataEmptinessCondition condition : conditions)
		{
			if (condition.getIfTrue().equals(conditionType))
			{
				decs.add(condition);
			}
		}
		return decs;
	}
	
	/**
	 * Conditions only count while the axis's hide condition is set and not NEVER. Leftover
	 * conditions under NEVER are ignored, and a null axis also gives false.
	 */
	protected boolean hasEmptinessCondition(IDataAxis dataAxis, IfTrue conditionType)
	{
		if (dataAxis == null)
		{
			return false;
		}

		final DataHide dataHide = dataAxis.getHideCondition();
		if (dataHide == null || dataHide == DataHide.NEVER)
		{
			return false;
		}

		IList<IDataEmptinessCondition> conditions = dataAxis.getEmptinessCondition();
		for (IDataEmptinessCondition condition : conditions)
		{
			if (condition.getIfTrue().equals(conditionType))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Switches hiding on, then appends one new condition of the given type per measure, each using
	 * the measure's unaliased formula. For example, three measures yield three new conditions of
	 * that type.
	 */
	private void addEmptinessConditions(IDataAxis dataAxis, IfTrue conditionType)
	{
		dataAxis.setHideCondition(DataHide.IFEMPTY);
		
		IList<IDataEmptinessCondition> emptyness = dataAxis.getEmptinessCondition();
		List<IFormula> measures = this.getMeasures(dataAxis);

		for (IFormula ms : measures)
		{
			IDataEmptinessCondition cond = RSManager.createROMObject(IDataEmptinessCondition.class, dataAxis.getSession());
			emptyness.add(cond);
			cond.setExpression(FormulaUtils.unAlias(dataAxis.getSession(), ms));
			cond.setIfTrue(conditionType);
		}
	}

	/**
	 * Removes only the conditions of the given type. If EMPTY and ZERO conditions exist and ZERO
	 * is removed, the EMPTY ones remain and the hide condition stays as it was. Only an empty list
	 * switches it to NEVER.
	 */
	private void removeEmptinessConditions(IDataAxis dataAxis, IfTrue conditionType)
	{
		List<IDataEmptinessCondition> conditions = dataAxis.getEmptinessCondition();
		List<IDataEmptinessCondition> filtered = getEmptinessCondition(dataAxis, conditionType);
		conditions.removeAll(filtered);
		
		if (dataAxis.getEmptinessCondition().size()==0)
		{
			dataAxis.setHideCondition(DataHide.NEVER);
		}
	}
	
	
	/**
	 * show=true removes conditions of the type. show=false adds them only when
	 * hasEmptinessCondition reports none, which prevents a second set of duplicates for the same
	 * measures.
	 */
	public void setEmptinessCondition(IDataAxis dataAxis, IfTrue conditionType, boolean show)
	{
		if (show)
		{
			removeEmptinessConditions(dataAxis, conditionType);
		}
		else
		{
			if (!hasEmptinessCondition(dataAxis, conditionType))
			{
				addEmptinessConditions(dataAxis, conditionType);
			}
		}
	}

	/**
	 * Regenerates all conditions from the current measures. With null types, it reuses the
	 * distinct types already on the axis in first-seen order, and only when the hide condition is
	 * IFEMPTY. With explicit types, it forces IFEMPTY and uses those types.
	 */
	public void updateEmptinessConditions(IDataAxis dataAxis, List<IfTrue> conditionTypes)
	{
		List<IDataEmptinessCondition> conditions = dataAxis.getEmptinessCondition();
		List<IfTrue> cTypes = new ArrayList<IfTrue>(3);

		// collect the existing condition types to keep them if we need to
		// regenerate the conditions
		if (conditionTypes == null)
		{
			// If hiding is not IFEMPTY, cTypes stays empty, so no new conditions are generated and
			// any existing ones are replaced by an empty list.
			if (DataHide.IFEMPTY.equals(dataAxis.getHideCondition()))
			{
				for (IDataEmptinessCondition condition : conditions)
				{
					if (!cTypes.contains(condition.getIfTrue()))
					{
						cTypes.add(condition.getIfTrue());
						// Scanning stops once three distinct types are collected, which matches
						// the list's initial capacity.
						if (cTypes.size() == 3)
						{
							break;
						}
					}
				}
			}
		}
		else
		{
			dataAxis.setHideCondition(DataHide.IFEMPTY);
		}

		// create the new conditions
		List<IDataEmptinessCondition> newconditions = new ArrayList<IDataEmptinessCondition>();
		List<IFormula> measures = this.getMeasures(dataAxis);

		List<IfTrue> resolvedTypes = (conditionTypes == null) ? cTypes : conditionTypes;

		// Measures are the outer loop and types the inner one. For example, measures m1 and m2
		// with types EMPTY and ZERO produce m1/EMPTY, m1/ZERO, m2/EMPTY, m2/ZERO.
		for (IFormula ms : measures)
		{
			for (IfTrue type : resolvedTypes)
			{
				IDataEmptinessCondition cond = RSManager.createROMObject(IDataEmptinessCondition.class, dataAxis.getSession());
				newconditions.add(cond);
				cond.setExpression(FormulaUtils.unAlias(dataAxis.getSession(), ms));
				cond.setIfTrue(type);
			}
		}

		// replace whatever existed with the new conditions if they are different
		boolean replace = false;
		// The comparison is positional, so the same conditions in a different order still trigger
		// a replacement. A size mismatch always triggers one.
		int n = newconditions.size();
		if (conditions.size() == n)
		{
			for (int i = 0; i < n; i++)
			{
				if (!dataEmptinessConditionEquals(newconditions.get(i), conditions.get(i)))
				{
					replace = true;
					break;
				}
			}
		}
		else
		{
			replace = true;
		}

		// When nothing differs, the existing condition objects are kept and the freshly created
		// ones are discarded.
		if (replace)
		{
			conditions.clear();
			conditions.addAll(newconditions);
		}
	}
	
	/**
	 * Two conditions match when their IfTrue values are the identical constant and their
	 * expressions are equal by equals.
	 */
	private boolean dataEmptinessConditionEquals(IDataEmptinessCondition cond1, IDataEmptinessCondition cond2)
	{
		if (cond1.getIfTrue() != cond2.getIfTrue())
		{
			return false;
		}

		return cond1.getExpression().equals(cond2.getExpression());
	}

	/**
	 * Passes null, so the types already present on the axis are kept while the measures are
	 * refreshed.
	 */
	public void updateEmptinessConditions(IDataAxis dataAxis)
	{
		updateEmptinessConditions(dataAxis, null);
	}

	/**
	 * Subclasses return the measure formulas of the given axis. Their order fixes the order of the
	 * generated conditions.
	 */
	protected abstract List<IFormula> getMeasures(IDataAxis dataAxis);
	
	// utility method

	protected final boolean isGoodMeasure(IFormulaExpression expr)
	{
		// Accepts MEASURE expressions, and ATTRIBUTE expressions whose single expression is
		// contained in a MeasureExpression. A null expression or any other qualification is
		// rejected.
		if (expr == null
				|| (expr.getQualification() != ExpressionQualification.MEASURE 
				&& (expr.getQualification() != ExpressionQualification.ATTRIBUTE 
				|| !(expr.getSingleExpression().eContainer() instanceof MeasureExpression))))
		{
			return false;
		}

		IFormulaFunctionCall fcall = expr.getFunctionCall();
		if (fcall != null)
		{
			// A NAMEOF function call is not counted as a measure, even when the qualification
			// passed.
			if (fcall.getFunctionType() == FunctionType.NAMEOF)
			{
				return false;
			}
		}

		return true;
	}
}
