/*
 * Adapts a horizontal table onto zone-based header and footer access. The deprecated per-break
 * methods build a HEADER or FOOTER zone against BODY for a given break. The repeat flags use the
 * same zones, and a boolean chooses horizontal (true) or vertical (false) repetition.
 * Column-hiding settings become emptiness conditions on the column axis's data axis. The frozen
 * row count is stored as a named property of the wrapped table.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyName;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition.IfTrue;
import com.torvevia.rebean.wi.internal.rom.IHTable;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.sdk.core.contract.Check;

@WrapperOf(IHTable.class)
public class RSHTable extends RSReportBlock<IHTable> implements IRSHTable
{
	private static final long serialVersionUID = 1L;

	public RSHTable()
	{
		super();
	}

	/**
	 *@deprecated
	 * */
	@Override
	@Deprecated
	public AbstractRSReportElement getHeader(IGenericBreak genericBreak)
	{
		// The zone pairs HEADER with BODY for the given break, and its fourth argument is left
		// null.
		Zone zone = new Zone(CapType.HEADER, CapType.BODY, genericBreak, null);
		return this.getElementAtZone(zone);
	}

	/**
	 * @deprecated
	 * */
	@Deprecated
	public void setHeader(IGenericBreak genericBreak, IRSReportElement element)
	{
		Zone zone = new Zone(CapType.HEADER, CapType.BODY, genericBreak, null);
		this.setElementAtZone(element, zone);
	}

	/**
	 * @deprecated
	 * */
	@Override
	@Deprecated
	public AbstractRSReportElement getFooter(IGenericBreak genericBreak)
	{
		Zone zone = new Zone(CapType.FOOTER, CapType.BODY, genericBreak, null);
		return this.getElementAtZone(zone);
	}

	/**
	 * @deprecated
	 * */
	@Deprecated
	public void setFooter(IGenericBreak genericBreak, IRSReportElement element)
	{
		Zone zone = new Zone(CapType.FOOTER, CapType.BODY, genericBreak, null);
		this.setElementAtZone(element, zone);
	}

	public boolean isRepeatFooterHorizontally()
	{
		// The second argument true selects horizontal repetition; the vertical variants below pass
		// false for the same zone.
		Zone zone = new Zone(CapType.FOOTER, CapType.BODY);
		return this.isRepeating(zone, true);
	}

	public boolean isRepeatHeaderHorizontally()
	{
		Zone zone = new Zone(CapType.HEADER, CapType.BODY);
		return this.isRepeating(zone, true);
	}

	public void setRepeatFooterHorizontally(boolean repeat)
	{
		Zone zone = new Zone(CapType.FOOTER, CapType.BODY);
		this.setRepeating(zone, true, repeat);
	}

	public void setRepeatHeaderHorizontally(boolean repeat)
	{
		Zone zone = new Zone(CapType.HEADER, CapType.BODY);
		this.setRepeating(zone, true, repeat);
	}

	public boolean isRepeatFooterVertically()
	{
		Zone zone = new Zone(CapType.FOOTER, CapType.BODY);
		return this.isRepeating(zone, false);
	}

	public boolean isRepeatHeaderVertically()
	{
		Zone zone = new Zone(CapType.HEADER, CapType.BODY);
		return this.isRepeating(zone, false);
	}

	public void setRepeatFooterVertically(boolean repeat)
	{
		Zone zone = new Zone(CapType.FOOTER, CapType.BODY);
		this.setRepeating(zone, false, repeat);
	}

	public void setRepeatHeaderVertically(boolean repeat)
	{
		Zone zone = new Zone(CapType.HEADER, CapType.BODY);
		this.setRepeating(zone, false, repeat);
	}

	public boolean isShowColumnsWithEmptyMeasureValues()
	{
		// Uses the column axis, whereas the form applies the same logic to its row axis.
		return isShowDataAxisWithEmptyMeasureValues(this.getColumnAxis().getWrapped().getDataAxis());
	}

	public void setShowColumnsWithEmptyMeasureValues(boolean show)
	{
		// Writes go through ROMObjectCombinationHelper.getDataAxis, while the getter above reads
		// getDataAxis directly.
		IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(this.getColumnAxis().getWrapped());
		setShowDataAxisWithEmptyMeasureValues(dataAxis, show);
	}

	public boolean isShowColumnsWithMeasuresEqualToZero()
	{
		IDataAxis dataAxis = this.getColumnAxis().getWrapped().getDataAxis();
		// Columns with zero measures are shown unless a ZERO condition is active on the column
		// data axis.
		return !hasEmptinessCondition(dataAxis, IfTrue.ZERO);
	}

	public void setShowColumnsWithMeasuresEqualToZero(boolean show)
	{
		IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(this.getColumnAxis().getWrapped());
		setEmptinessCondition(dataAxis, IfTrue.ZERO, show);
	}

	public boolean isShowColumnsWithSumOfMeasuresEqualToZero()
	{
		IDataAxis dataAxis = this.getColumnAxis().getWrapped().getDataAxis();
		// SUMZERO conditions are independent of ZERO ones, so each flag can be toggled without
		// affecting the other.
		return !hasEmptinessCondition(dataAxis, IfTrue.SUMZERO);
	}

	public void setShowColumnsWithSumOfMeasuresEqualToZero(boolean show)
	{
		IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(this.getColumnAxis().getWrapped());
		setEmptinessCondition(dataAxis, IfTrue.SUMZERO, show);
	}

	// ////////////////////////////////
	// /// F R E E Z E D - R O W S
	// ////////////////////////////////
	
	@ROMPropertyName("freeze-row-number")
	public int getFreezeRowNumber()
	{
		// The property value is cast to Integer and unboxed into the int result.
		final IPropertyValue value = this.getWrapped().getPropertyByName("freeze-row-number");
		return (Integer) value.getValue();
	}

	public void setFreezeRowNumber(final int nbRows)
	{
		// Zero is accepted and negative counts fail the check: for example, 0 passes and -1 does
		// not.
		Check.isTrue(nbRows>=0, "nbRows");
		this.getWrapped().setPropertyByName("freeze-row-number", nbRows);
	}
}
