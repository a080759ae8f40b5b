/*
 * Abstract wrapper for an IXElement. It reports no child elements, and each concrete subclass
 * supplies initPluginInfo, which postInitializer runs before the inherited post-initialization.
 * Row and column axes are found by asking the wrapped element for the index of each role. The
 * empty-measure, zero and sum-zero settings are read from the row axis if one exists, otherwise
 * from the column axis. Their setters write the value to every axis present.
 * getDataExpressionByClientId searches the data spec's contexts for an expression whose client-id
 * property matches.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.RSAxis;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDataSpec;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IPluginInfo;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.model.reportspec.AxisRole;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSXElement;

import java.util.Collections;
import java.util.List;

/**
 * Represents an X/Y-Element
 * Abstract Class, whose concrete subclasses implement the
 * initPluginInfo() method, called from postInitializer()
 */
public abstract class RSXElement extends 
		RSDynamicBlock<IXElement>  implements IRSXElement 
{
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	protected RSXElement() 
	{
		super();
	}

	/**
	 * Static form for a raw IXElement, which goes through ROMObjectCombinationHelper, whereas the
	 * instance getter below asks the wrapped element directly.
	 */
	public  static IPluginInfo getPluginInfo(IXElement xelement)
	{
		return ROMObjectCombinationHelper.getPluginInfo(xelement);
	}
	/**
	 * {@inheritDoc} 
	 */
	public IPluginInfo getPluginInfo() 
	{
		return getWrapped().getPluginInfo();
	}

	/**
	 * {@inheritDoc} 
	 */
	public List<? extends IRSReportElement> getChildren() 
	{
		// An X/Y element has no child report elements, so this is always an empty list.
		return Collections.emptyList();
	}

	/**
	 * {@inheritDoc} 
	 */
	public int countAxis() 
	{
		return getWrapped().countAxis();
	}

	/**
	 * {@inheritDoc} 
	 */
	public IRSAxis getAxisByRole(AxisRole role) 
	{
		// ROW and COLUMN go to the role-specific getters, and any other role gives null.
		switch (role) 
		{
		case ROW:
			return getRowAxis();
		case COLUMN:
			return getColumnAxis();
		default:
			return null;
		}
	}

	/**
	 * {@inheritDoc} 
	 */
	public IRSAxis getColumnAxis() 
	{
		return getAxis(getWrapped().getAxisIndexByRole(IDynamicBlock.AxisRole.COL));
	}

	/**
	 * {@inheritDoc} 
	 */
	public IRSAxis getRowAxis() 
	{
		return getAxis(getWrapped().getAxisIndexByRole(IDynamicBlock.AxisRole.ROW));
	}
	
	/**
	 * {@inheritDoc}
	 * Initializes the plugin info before the inherited post initialization.
	 */
	@Override
	public void postInitializer() 
	{
		// Plug-in info is set first so that the inherited post-initialization runs with it already
		// in place.
		initPluginInfo();
		super.postInitializer();
	}
	
	/**
	 * Implemented by concrete subclasses to initialize their plugin info.
	 */
	protected abstract void initPluginInfo();
	
	/**
	 * {@inheritDoc} 
	 * Returns no measures by default.
	 */
	protected List<IFormula> getMeasures(IDataAxis dataAxis)
	{
		// Default of no measures, for subclasses to override.
		return Collections.emptyList();
	}
	
	/**
	 * {@inheritDoc} 
	 */
	public IDataExpression getDataExpressionByClientId(int clientId) 
	{
		// Walks every data context and every expression in order and returns the first match. It
		// returns null when there is no data spec or no expression matches.
		IDataSpec dataSpec = getWrapped().getDataSpec();
		if(dataSpec != null)
		{
			List<IDataContext>contexts = dataSpec.getDataContextList();
			for(IDataContext context: contexts)
			{
				List<IDataExpression>expressions = context.getExpressionsList();
				
				for(IDataExpression expression:expressions)
				{
					// Expressions without a client-id property give null and are skipped.
					Integer cid = expression.getPropertyByName("client-id") == null ? null
							: (Integer) expression.getPropertyByName("client-id").getValue();
					// cid is unboxed for the comparison, so a stored client-id of 7 matches
					// clientId 7.
					if(cid != null && cid == clientId)
					{
						return expression;
					}
				}
			}
		}
		return null;
	}

	/**
	 * {@inheritDoc} 
     */
	public boolean isShowRowsWithEmptyMeasureValues() 
	{
		// Rows and columns share one setting, so both getters return the same value.
		return isShowDimensionsWithEmptyMeasureValues();
	}

	/**
	 * {@inheritDoc} 
     */
	public void setShowRowsWithEmptyMeasureValues(boolean visible) 
	{
		setShowDimensionsWithEmptyMeasureValues(visible);
	}

	/**
	 * {@inheritDoc} 
     */
	public boolean isShowColumnsWithEmptyMeasureValues() 
	{
		return isShowDimensionsWithEmptyMeasureValues();
	}

	/**
	 * {@inheritDoc} 
     */
	public void setShowColumnsWithEmptyMeasureValues(boolean visible) 
	{
		setShowDimensionsWithEmptyMeasureValues(visible);
	}

	/**
	 * {@inheritDoc} 
     */
	public boolean isShowDimensionsWithEmptyMeasureValues()
	{
		// The row axis takes precedence, and the column axis is read only when there is no row
		// axis. With neither axis the result is true.
		RSAxis rowAxis = (RSAxis)getRowAxis();
		if(rowAxis != null)
		{
			return (isShowDataAxisWithEmptyMeasureValues(rowAxis.getWrapped().getDataAxis()));
		}
		RSAxis columnAxis = (RSAxis)getColumnAxis();
		if(columnAxis != null)
		{
			return (isShowDataAxisWithEmptyMeasureValues(columnAxis.getWrapped().getDataAxis()));
		}
		
		return true;
	}

	/**
	 * {@inheritDoc} 
     */
	public void setShowDimensionsWithEmptyMeasureValues(boolean show)
	{
		// Unlike the getter, this writes to both axes when both exist. For example, show=false
		// with row and column axes updates both, and the getter then reads it back from the row
		// axis.
		RSAxis rowAxis = (RSAxis)getRowAxis();
		if(rowAxis != null)
		{
			IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(rowAxis.getWrapped());
			setShowDataAxisWithEmptyMeasureValues(dataAxis,show);
		}
		RSAxis columnAxis = (RSAxis)getColumnAxis();
		if(columnAxis != null)
		{
			IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(columnAxis.getWrapped());
			setShowDataAxisWithEmptyMeasureValues(dataAxis,show);
		}
	}

	/**
	 * {@inheritDoc} 
     */
	public boolean isShowDimensionsWithMeasuresEqualToZero() 
	{
		return !hasEmptinessCondition(IDataEmptinessCondition.IfTrue.ZERO);
	}

	/**
	 * {@inheritDoc} 
     */
	public void setShowDimensionsWithMeasuresEqualToZero(boolean show) 
	{
		setEmptinessCondition(IDataEmptinessCondition.IfTrue.ZERO,show);
	}

	/**
	 * {@inheritDoc} 
     */
	public boolean isShowDimensionsWithSumOfMeasuresEqualToZero() 
	{
		return !hasEmptinessCondition(IDataEmptinessCondition.IfTrue.SUMZERO);
	}

	/**
	 * {@inheritDoc} 
     */
	public void setShowDimensionsWithSumOfMeasuresEqualToZero(boolean show) 
	{
		setEmptinessCondition(IDataEmptinessCondition.IfTrue.SUMZERO,show);
	}

	/**
	 * Same row-first lookup. With neither axis it returns false, so the public getters report the
	 * dimensions as shown.
	 */
	private boolean hasEmptinessCondition(IDataEmptinessCondition.IfTrue conditionType)
	{
		RSAxis rowAxis = (RSAxis)getRowAxis();
		if(rowAxis != null)
		{
			return hasEmptinessCondition(rowAxis.getWrapped().getDataAxis(),conditionType);
		}
		RSAxis columnAxis = (RSAxis)getColumnAxis();
		if(columnAxis != null)
		{
			return hasEmptinessCondition(columnAxis.getWrapped().getDataAxis(),conditionType);
		}
		
		return false;
	}
	/**
	 * Applies the condition to every axis present, matching
	 * setShowDimensionsWithEmptyMeasureValues.
	 */
	protected  void setEmptinessCondition(IDataEmptinessCondition.IfTrue conditionType, boolean show)
	{
		RSAxis rowAxis = (RSAxis)getRowAxis();
		if(rowAxis != null)
		{
			IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(rowAxis.getWrapped());
			setEmptinessCondition(dataAxis,conditionType,show);
		}
		RSAxis columnAxis = (RSAxis)getColumnAxis();
		if(columnAxis != null)
		{
			IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(columnAxis.getWrapped());
			setEmptinessCondition(dataAxis,conditionType,show);
		}
	}
	
}
