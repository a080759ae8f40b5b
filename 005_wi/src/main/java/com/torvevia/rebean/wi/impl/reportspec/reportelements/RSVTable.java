/*
 * Wraps an IVTable. Headers and footers are zones with BODY on the horizontal side and HEADER or
 * FOOTER on the vertical side. An optional break goes into the vertical break slot. Each repeat
 * flag pairs a breakless header or footer zone with a direction flag that is passed to the
 * inherited isRepeating and setRepeating. Row filtering on empty, zero or sum-zero measures reads
 * the row axis's data axis directly. It writes through the data axis returned by
 * ROMObjectCombinationHelper. The freeze column count is an integer property that must not be
 * negative.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyName;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IVTable;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.sdk.core.contract.Check;

/**
 * Implementation of vertical table object
 *
 */
@WrapperOf(IVTable.class)
public class RSVTable extends RSReportBlock<IVTable> implements
		IRSVTable  {
	
	private static final long serialVersionUID = 1L;

	/**
	 * {@inheritDoc}
	 * @deprecated Use getElementAtZone instead
	 */
	@Deprecated
	public AbstractRSReportElement getHeader(IGenericBreak b) 
	{
		// The break goes into the fourth, vertical-break argument and the horizontal break stays
		// null. A null b gives the plain header zone.
		Zone z = new Zone(CapType.BODY, CapType.HEADER,null,b);
		return getElementAtZone(z);
	}

	/**
	 * {@inheritDoc}
	 * @deprecated Use setElementAtZone instead
	 */
	@Deprecated
	public void setHeader(IGenericBreak b, IRSReportElement element) 
	{
		Zone z = new Zone(CapType.BODY, CapType.HEADER,null,b);
		setElementAtZone(element, z);
	}

	/**
	 * {@inheritDoc}
	 * @deprecated Use getElementAtZone instead
	 */
	@Deprecated
	public AbstractRSReportElement getFooter(IGenericBreak b) 
	{
		Zone z = new Zone(CapType.BODY, CapType.FOOTER,null,b);
		return getElementAtZone(z);
	}

	/**
	 * {@inheritDoc}
	 * @deprecated Use setElementAtZone instead
	 */
	@Deprecated
	public void setFooter(IGenericBreak b, IRSReportElement element) 
	{
		Zone z = new Zone(CapType.BODY, CapType.FOOTER,null,b);
		setElementAtZone(element, z);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isRepeatFooterVertically() 
	{
		// The zone is built without breaks. The false argument selects the vertical direction and
		// true the horizontal one, as the horizontal methods below show.
		Zone zone = new Zone(CapType.BODY, CapType.FOOTER);
		return isRepeating(zone, false);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isRepeatHeaderVertically() 
	{
		Zone zone = new Zone(CapType.BODY, CapType.HEADER);
		return isRepeating(zone, false);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setRepeatFooterVertically(boolean repeat) 
	{
		Zone zone = new Zone(CapType.BODY, CapType.FOOTER);
		this.setRepeating(zone, false, repeat);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setRepeatHeaderVertically(boolean repeat) 
	{
		Zone zone = new Zone(CapType.BODY, CapType.HEADER);
		this.setRepeating(zone, false, repeat);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isRepeatFooterHorizontally() 
	{
		// Same zone as the vertical footer check, but true asks about horizontal repetition.
		Zone zone = new Zone(CapType.BODY, CapType.FOOTER);
		return isRepeating(zone, true);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isRepeatHeaderHorizontally() 
	{
		Zone zone = new Zone(CapType.BODY, CapType.HEADER);
		return isRepeating(zone, true);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setRepeatFooterHorizontally(boolean repeat) 
	{
		Zone zone = new Zone(CapType.BODY, CapType.FOOTER);
		this.setRepeating(zone, true, repeat);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setRepeatHeaderHorizontally(boolean repeat) 
	{
		Zone zone = new Zone(CapType.BODY, CapType.HEADER);
		this.setRepeating(zone, true, repeat);
	}
	
	/**
	 * {@inheritDoc}
     */
	public boolean isShowRowsWithEmptyMeasureValues() 
	{
		// The read takes the row axis's data axis as it is, while the matching setter obtains it
		// through ROMObjectCombinationHelper.getDataAxis.
		return isShowDataAxisWithEmptyMeasureValues(getRowAxis().getWrapped().getDataAxis());
	}

	/**
	 * {@inheritDoc}
     */
	public void setShowRowsWithEmptyMeasureValues(boolean show) 
	{
		IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(getRowAxis().getWrapped());
		setShowDataAxisWithEmptyMeasureValues(dataAxis,show);
    }

	/**
	 * {@inheritDoc}
     */
	public boolean isShowRowsWithMeasuresEqualToZero() 
	{
		IDataAxis dataAxis = getRowAxis().getWrapped().getDataAxis();
		// Rows with all-zero measures count as shown exactly when the data axis has no ZERO
		// emptiness condition.
		return !hasEmptinessCondition(dataAxis,
				IDataEmptinessCondition.IfTrue.ZERO);
	}

	/**
	 * {@inheritDoc}
     */
	public void setShowRowsWithMeasuresEqualToZero(boolean show) 
	{
		IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(getRowAxis().getWrapped());
		// Passes show through unchanged; setEmptinessCondition decides whether the ZERO condition
		// is added or removed.
		setEmptinessCondition(dataAxis, IDataEmptinessCondition.IfTrue.ZERO, show);
    }

	/**
	 * {@inheritDoc}
     */
	public boolean isShowRowsWithSumOfMeasuresEqualToZero() 
	{
		IDataAxis dataAxis = getRowAxis().getWrapped().getDataAxis();
		// Same inversion as above, for the SUMZERO condition.
		return !hasEmptinessCondition(dataAxis,
				IDataEmptinessCondition.IfTrue.SUMZERO);
	}

	/**
	 * {@inheritDoc}
     */
	public void setShowRowsWithSumOfMeasuresEqualToZero(boolean show) 
	{
		IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(getRowAxis().getWrapped());
		setEmptinessCondition(dataAxis, IDataEmptinessCondition.IfTrue.SUMZERO, show);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@ROMPropertyName(value = "freeze-column-number")
	public int getFreezeColumnNumber() 
	{
		IPropertyValue value = getWrapped().getPropertyByName("freeze-column-number");
		// This property is stored as an Integer and unboxed directly, unlike the spacing
		// properties, which are stored as Unit.
		return ((Integer)value.getValue());
	}

	/**
	 * {@inheritDoc}
	 */
	public void setFreezeColumnNumber(int nbColumns) 
	{
		// Zero is accepted, and any negative count fails Check before the property is written.
		Check.isTrue(nbColumns >= 0, "nbColumns");
		getWrapped().setPropertyByName("freeze-column-number", nbColumns);
	}		
	


}
