/*
 * Wraps an ITable and exposes its zoned child elements, its spacing properties and its row and
 * column axes through the report-spec model. The two convertZone overloads translate zones in both
 * directions. Model zones carry break wrappers, which are unwrapped to IBreak on the way in and
 * rewrapped through BreakWrapperHandler on the way out. setElementAtZone detaches both the current
 * occupant and the incoming element before adding. Axis lookups resolve a role to an index on the
 * wrapped table and delegate to getAxis(int) from RSDynamicBlock.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.util.objectconverter.ConversionCollection;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyName;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.AbstractBreak;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.BreakWrapperHandler;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.RSAxis;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.ITable;
import com.torvevia.rebean.wi.model.reportspec.AxisRole;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSTable;
import com.torvevia.rebean.wi.model.reportspec.Unit;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.sdk.core.contract.Check;

import java.util.Collection;

/**
 * Abstract base class for table implementations
 * 
 */
public abstract class RSTable<K extends ITable> extends
		RSDynamicBlock<K> implements IRSTable  {
	
	private static final long serialVersionUID = 1L;

	// the body zone. 
	static private final Zone BODYZONE = new Zone(CapType.BODY, CapType.BODY);
	
	protected RSTable()
	{
		
	}
	
	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	public Collection<? extends IRSReportElement> getChildren()
	{
		// Presents the wrapped table's raw elements as model elements, using the converter that
		// RSManager supplies for ReportElementWrapperHandler.
		return new ConversionCollection<IRSReportElement, IReportElement, AbstractRSReportElement>
				(RSManager.getConverter(
						ReportElementWrapperHandler.class), 
						(Collection<IReportElement>) getWrapped().getElements());
	}
	
	/**
	 * {@inheritDoc}
	 */
	public AbstractRSReportElement getElementAtZone(Zone zone) 
	{
		// The model zone must be converted to the table's own Zone type before lookup, and
		// RSManager maps the raw element found back to its wrapper.
		IReportElement elem = getWrapped().getElement(convertZone(zone));

		return RSManager.getElement(elem);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setElementAtZone(IRSReportElement element, Zone zone) 
	{
		// A null element is allowed and means clear the zone; any other element must be an
		// AbstractRSReportElement.
		AbstractRSReportElement e = Check.isInstanceOfOrNull(element, AbstractRSReportElement.class,"element");
		// Conversion happens before any change, so a zone with a break of the wrong type fails in
		// Check before the old occupant is removed.
		ITable.Zone z = convertZone(zone);
	
		AbstractRSReportElement olde = getElementAtZone(zone);

		// Setting the element that already occupies the zone does nothing, instead of removing it
		// and adding it back.
		if (olde == element)
			return;
		if (olde!=null)
			olde.removeFromParent();
		
		if (e != null)
		{
			// The new element is taken out of its current parent before it is attached here.
			e.removeFromParent();
			getWrapped().addElement(e.getWrapped(), z);	
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public Zone getZone(IRSReportElement element) 
	{
		// Unlike setElementAtZone, null is rejected here.
		AbstractRSReportElement e = Check.isInstanceOf(element, AbstractRSReportElement.class,"element");

		return convertZone(getWrapped().getZoneOfElement(e.getWrapped()));
	}

	/**
	 * {@inheritDoc}
	 */
	@ROMPropertyName(value = "h-spacing")
	public int getHorizontalSpacing() 
	{
		// The stored value is a Unit and its metric value is returned, while the setter passes a
		// plain int.
		return ((Unit) getWrapped().getPropertyByName("h-spacing").getValue()).getMetricValue();
	}

	/**
	 * {@inheritDoc}
	 */
	public void setHorizontalSpacing(int hspacing) 
	{
		getWrapped().setPropertyByName("h-spacing",hspacing);
	}

	/**
	 * {@inheritDoc}
	 */
	@ROMPropertyName(value = "v-spacing")
	public int getVerticalSpacing() 
	{
		return ((Unit) getWrapped().getPropertyByName("v-spacing").getValue()).getMetricValue(); 
	}

	/**
	 * {@inheritDoc}
	 */
	public void setVerticalSpacing(int vspacing) 
	{
		getWrapped().setPropertyByName("v-spacing",vspacing);
	}

	/**
	 * Helper conversion method
	 */
	static ITable.Zone convertZone(Zone zone)
	{
		// A missing break stays null; a present one must be an AbstractBreak, otherwise Check
		// fails naming "zone".
		IBreak hbreak = null;
		if (zone.getHBreak() != null)
		{
			AbstractBreak hb = Check.isInstanceOf(zone.getHBreak(), AbstractBreak.class, "zone");
			hbreak = hb.getWrapped();
		}

		IBreak vbreak = null;
		if (zone.getVBreak() != null)
		{
			AbstractBreak vb = Check.isInstanceOf(zone.getVBreak(), AbstractBreak.class, "zone");
			vbreak = vb.getWrapped();
		}

		return new ITable.Zone(zone.getHType(), zone.getVType(), hbreak,vbreak);
	}
	
	static Zone convertZone(ITable.Zone zone)
	{
		// Reverse direction: the raw breaks are rewrapped into their model objects.
		AbstractBreak hbreak = RSManager.getWrapper(BreakWrapperHandler.class,zone.getHorizontalBreak());
		AbstractBreak vbreak = RSManager.getWrapper(BreakWrapperHandler.class,zone.getVerticalBreak());

		return new Zone(zone.getHorizontalType(), zone.getVerticalType(), hbreak,vbreak);
		
	}

	/**
	 * {@inheritDoc}
	 */
	public AbstractRSReportElement getBody() 
	{
		return getElementAtZone(BODYZONE);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setBody(IRSReportElement element) 
	{
		setElementAtZone(element,BODYZONE);
	}

	/**
	 * {@inheritDoc}
	 */
	public RSAxis getRowAxis() 
	{
		return getAxis(IDynamicBlock.AxisRole.ROW);
	}

	/**
	 * {@inheritDoc}
	 */
	public RSAxis getColumnAxis() 
	{
		return getAxis(IDynamicBlock.AxisRole.COL);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IRSAxis getAxisByRole(AxisRole role) 
	{
		// Maps the model role to the table's internal role: ROW to ROW and COLUMN to COL, with
		// null for any other role.
		switch (role) 
		{
		case ROW:
			return getAxis(IDynamicBlock.AxisRole.ROW);
		case COLUMN:
			return getAxis(IDynamicBlock.AxisRole.COL);
		default:
			return null;
		}

	}

	/**
	 * {@inheritDoc}
	 */
	public RSAxis getAxis(IDynamicBlock.AxisRole role) 
	{
		int index = getWrapped().getAxisIndexByRole(role);
		
		return getAxis(index);

	}

	/**
	 * {@inheritDoc}
	 */
	public int countAxis() 
	{
		// Returns a fixed count of one without consulting the wrapped table.
		return 1;
	}
}
