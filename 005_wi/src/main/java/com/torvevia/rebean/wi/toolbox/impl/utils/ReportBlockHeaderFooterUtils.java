/*
 * Reads and toggles the header and footer zones of simple and cross tables. Each method builds a
 * Zone(h, v, null, null) from the table kind: a horizontal table uses HEADER or FOOTER as the
 * first coordinate, a vertical table as the second. In a cross table, the horizontal flag picks
 * the column header or footer (BODY, x) over the row one (x, BODY). A zone is visible when its
 * element is effective, and repeating when that element is a wob repeating in X or Y. The setters
 * return early when nothing changes, clean non-effective elements, create missing zones through
 * BreakUtils, and then set the enable flag instead of deleting elements.
 */
package com.torvevia.rebean.wi.toolbox.impl.utils;

import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSSimpleTable;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.toolbox.model.ZoneStrip;
import com.torvevia.sdk.core.contract.Check;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ReportBlockHeaderFooterUtils {
	

	
	//****************************************************************
	// HEADER / FOOTER METHODS
	//****************************************************************
	static public boolean isTableHeaderRepeating(IRSSimpleTable table)
	{
		// For example, an IRSHTable checks Zone(HEADER, BODY) and an IRSVTable checks Zone(BODY,
		// HEADER); any other simple table returns false.
		if( table instanceof IRSHTable ){
			Zone headerzone = new Zone(CapType.HEADER, CapType.BODY, null, null);
			return isZoneRepeating(table, headerzone);
		}
		if( table instanceof IRSVTable ){
			Zone headerzone = new Zone(CapType.BODY, CapType.HEADER, null, null);
			return isZoneRepeating(table, headerzone);
		}
		return false;
	}
	
	/**
	 * Return true if the cross table table zone (hzone / vzone) has a repeating element in it.
	 * If horizontal is true, check for the columns header, else check for the rows header.
	 */
	static public boolean isTableHeaderRepeating(IRSXTable table, boolean horizontal)
	{
		Zone headerzone;
		// true selects the column header (BODY, HEADER), the same zone a vertical table uses;
		// false selects the row header (HEADER, BODY).
		if( horizontal ){
			headerzone = new Zone(CapType.BODY, CapType.HEADER, null, null);
		} else {
			headerzone = new Zone(CapType.HEADER,CapType.BODY, null, null);
		}
		return isZoneRepeating(table, headerzone);
	}
	
	static public boolean isTableFooterRepeating(IRSSimpleTable table)
	{
		// Footers mirror headers, with FOOTER in place of HEADER in the same coordinate.
		if( table instanceof IRSHTable ){
			Zone footerzone = new Zone(CapType.FOOTER, CapType.BODY, null, null);
			return isZoneRepeating(table, footerzone);
		}
		if( table instanceof IRSVTable ){
			Zone footerzone = new Zone(CapType.BODY, CapType.FOOTER, null, null);
			return isZoneRepeating(table, footerzone);
		}
		return false;
	}
	
	/**
	 * Return true if the cross table table zone (hzone / vzone) has a repeating element in it.
	 * If horizontal is true, check for the columns footer, else check for the rows footer.
	 */
	static public boolean isTableFooterRepeating(IRSXTable table, boolean horizontal)
	{
		Zone footerZone;
		if( horizontal ){
			footerZone = new Zone(CapType.BODY, CapType.FOOTER, null, null);
		} else {
			footerZone = new Zone(CapType.FOOTER,CapType.BODY, null, null);
		}
		return isZoneRepeating(table, footerZone);
	}
	
	static public boolean isTableHeaderVisible(IRSSimpleTable table)
	{
		// Same zone choice as isTableHeaderRepeating, but tested for effectiveness rather than
		// repetition.
		if( table instanceof IRSHTable ){
			Zone headerzone = new Zone(CapType.HEADER, CapType.BODY, null, null);
			return isZoneVisible(table, headerzone);
		}
		if( table instanceof IRSVTable ){
			Zone headerzone = new Zone(CapType.BODY, CapType.HEADER, null, null);
			return isZoneVisible(table, headerzone);
		}
		return false;
	}
	
	/**
	 * Return true if the cross table zone (hzone / vzone) has a header in it.
	 * If horizontal is true, check for the columns header, else check for the rows header.
	 */
	static public boolean isTableHeaderVisible(IRSXTable table, boolean horizontal)
	{
		Zone headerzone;
		if( horizontal ){
			// Same mapping as isTableHeaderRepeating for cross tables: true selects the column
			// header.
			headerzone = new Zone(CapType.BODY, CapType.HEADER, null, null);
		} else {
			headerzone = new Zone(CapType.HEADER,CapType.BODY, null, null);
		}
		return isZoneVisible(table, headerzone);
	}
	
	static public boolean isTableFooterVisible(IRSSimpleTable table)
	{
		// Returns false for simple tables that are neither horizontal nor vertical.
		if( table instanceof IRSHTable ){
			Zone footerzone = new Zone(CapType.FOOTER, CapType.BODY, null, null);
			return isZoneVisible(table, footerzone);
		}
		if( table instanceof IRSVTable ){
			Zone footerzone = new Zone(CapType.BODY, CapType.FOOTER, null, null);
			return isZoneVisible(table, footerzone);
		}
		return false;
	}
	
	/**
	 * Return true if the cross table zone (hzone / vzone) has a footer in it.
	 * If horizontal is true, check for the columns footer, else check for the rows footer.
	 */
	static public boolean isTableFooterVisible(IRSXTable table, boolean horizontal)
	{
		Zone footerZone;
		if( horizontal ){
			// true selects the column footer (BODY, FOOTER), false the row footer (FOOTER, BODY).
			footerZone = new Zone(CapType.BODY, CapType.FOOTER, null, null);
		} else {
			footerZone = new Zone(CapType.FOOTER, CapType.BODY, null, null);
		}
		return isZoneVisible(table, footerZone);
	}
	
	static private boolean isZoneVisible(IRSReportBlock block, Zone zone)
	{
		// Visibility is left entirely to ReportBlockUtils.isEffectiveZoneElement, applied to
		// whatever element sits at the zone.
		IRSReportElement element = block.getElementAtZone(zone);
		return ReportBlockUtils.isEffectiveZoneElement(element, 3);
	}
	
	static public void setTableHeaderVisible(IRSSimpleTable table, boolean visible)
	{
		// The early return makes repeated calls with the same value change nothing, including the
		// cleanup step.
		boolean isVisible = isTableHeaderVisible(table);
		if( visible == isVisible ){
			//not need to update
			return;
		}
		
		// The cleanup runs before the header lookup, so a header it removes counts as missing and
		// is recreated when visible is true.
		ReportBlockUtils.cleanNotEffectiveElements(table, 2);
		
		IRSReportElement header=null;
		boolean isVTable = table instanceof IRSVTable;
		Zone headerzone;
		if( isVTable ){
			headerzone = new Zone(CapType.BODY, CapType.HEADER, null, null);
		} else {
			headerzone = new Zone(CapType.HEADER,CapType.BODY, null, null);
		}
		header = table.getElementAtZone(headerzone);
		// The table's orientation is passed to BreakUtils so the new zones go on the right side.
		// The zone is read again because addHeaderZones does not return it.
		if( header == null && visible ){			
			//insert new break header / footer
			BreakUtils.addHeaderZones(table, null, isVTable);
			header = table.getElementAtZone(headerzone);
		}
	
		if( header != null){
			// Hiding keeps the header element and only disables it, so showing it later reuses the
			// same element.
			header.setEnable(visible);
		}	
	}
	
	static public void setTableFooterVisible(IRSSimpleTable table, boolean visible)
	{
		boolean isVisible = isTableFooterVisible(table);
		if( visible == isVisible ){
			//no need to update
			return;
		}

		// Same order as the header setter: clean first, then look up the footer, creating footer
		// zones only when showing.
		ReportBlockUtils.cleanNotEffectiveElements(table, 2);
		
		IRSReportElement footer=null;
		boolean isVTable = table instanceof IRSVTable;
		Zone footerzone;
		if( isVTable ){
			footerzone = new Zone(CapType.BODY, CapType.FOOTER, null, null);
		} else {
			footerzone = new Zone(CapType.FOOTER,CapType.BODY, null, null);
		}
		footer = table.getElementAtZone(footerzone);
		if( footer == null && visible ){			
			//insert new break header / footer
			BreakUtils.addFooterZones(table, null, isVTable, true);
			footer = table.getElementAtZone(footerzone);
		}
	
		if( footer != null){
			footer.setEnable(visible);
		}
	}
	
	/**
	 * Unlike the simple-table version, this enables or disables every effective zone on the whole
	 * global header strip, not only the header element itself.
	 */
	static public void setTableHeaderVisible(IRSXTable table, boolean horizontal, boolean visible)
	{
		boolean isVisible = isTableHeaderVisible(table, horizontal);
		if( visible == isVisible ){
			//no need to update
			return;
		}
		
		ReportBlockUtils.cleanNotEffectiveElements(table, 2);
		
		List<Zone> zones;
		IRSReportElement header=null;
		Zone headerzone;
		if( horizontal ){
			headerzone = new Zone(CapType.BODY, CapType.HEADER, null, null);
		} else {
			headerzone = new Zone(CapType.HEADER,CapType.BODY, null, null);
		}
		header = table.getElementAtZone(headerzone);
		if( header == null && visible ){			
			//insert new break header / footer
			BreakUtils.addHeaderZones(table, null, horizontal);
		}
		
		// Column headers (horizontal) use the global header row strip, and row headers use the
		// global header column strip.
		ZoneStrip zstrip = horizontal ? ZoneStrip.GLOBALHEADERROWSTRIP : ZoneStrip.GLOBALHEADERCOLUMNSTRIP;
		zones = ReportBlockUtils
				.getEffectiveAddZonesOnStrip(table, zstrip, 3);

		for( Zone z: zones ){
			IRSReportElement wob = table.getElementAtZone(z);
			if( wob != null ){
				wob.setEnable(visible);
			}
		}		
	}
	
	static public void setTableFooterVisible(IRSXTable table, boolean horizontal, boolean visible)
	{
		// Mirrors the cross-table header setter, using footer zones and the global footer strips.
		boolean isVisible = isTableFooterVisible(table, horizontal);
		if( visible == isVisible ){
			//no need to update
			return;
		}
		
		ReportBlockUtils.cleanNotEffectiveElements(table, 2);
		
		List<Zone> zones;
		IRSReportElement footer=null;
		Zone footerzone;
		if( horizontal ){
			footerzone = new Zone(CapType.BODY, CapType.FOOTER, null, null);
		} else {
			footerzone = new Zone(CapType.FOOTER,CapType.BODY, null, null);
		}
		footer = table.getElementAtZone(footerzone);
		if( footer == null && visible ){			
			//insert new break header / footer
			BreakUtils.addFooterZones(table, null, horizontal,true);
		}
		
		// Every effective zone found on the chosen global footer strip gets the same enable flag;
		// zones without an element are skipped.
		ZoneStrip zstrip = horizontal ? ZoneStrip.GLOBALFOOTERROWSTRIP : ZoneStrip.GLOBALFOOTERCOLUMNSTRIP;
		zones = ReportBlockUtils
				.getEffectiveAddZonesOnStrip(table, zstrip, 3);

		for( Zone z: zones ){
			IRSReportElement wob = table.getElementAtZone(z);
			if( wob != null ){
				wob.setEnable(visible);
			}
		}
	}
	
	/**
	 * Return true if a zone element is repeating in either x or y.
	 * @param block			the block to check (table, section, chart)
	 */
	static private boolean isZoneRepeating(IRSReportBlock block, Zone zone)
	{
		IRSReportElement element = block.getElementAtZone(zone);
		return isRepeatingZoneElement(element);
	}
	
	static private boolean isRepeatingZoneElement(IRSReportElement e)
	{
		// A null element or one that is not a wob is never repeating.
		if( e==null )
			return false;
		
		boolean isWob = e instanceof IRSWob;
		return isWob ? 
				((IRSWob)e).isRepeatingX() || ((IRSWob)e).isRepeatingY() :
				false;
	}

	/**
	 * Collects wob children of a cross table, in getChildren order, whose zone is the column
	 * header (BODY, HEADER) when horizontal, or the row header (HEADER, BODY) otherwise; the
	 * enable flag is not checked.
	 */
	static public List<IRSWob> getVisibleHeaders(IRSXTable block, boolean horizontal)
	{
		Collection<? extends IRSReportElement> relems=block.getChildren();
		List <IRSWob> headers=new ArrayList<IRSWob>();

		for (IRSReportElement relem : relems)
		{
			if (!(relem instanceof IRSWob))	
				continue;
			Zone zone=block.getZone(relem);
			if (horizontal)
			{
				if ((zone.getHType()==CapType.BODY) && (zone.getVType()==CapType.HEADER))
					headers.add((IRSWob)relem);
			}
			else
			{
				if ((zone.getHType()==CapType.HEADER) && (zone.getVType()==CapType.BODY))
					headers.add((IRSWob)relem);
			}
		}
		return headers;
	}
	
	static public List<IRSWob> getVisibleHeaders(IRSReportBlock block)
	{
		// Rejects any block other than a horizontal or vertical table. The orientation comes from
		// the block's type, so a horizontal table collects (HEADER, BODY) wobs and a vertical one
		// (BODY, HEADER).
		Check.isTrue(block instanceof IRSHTable || block instanceof IRSVTable, "block");
		Collection<? extends IRSReportElement> relems = block.getChildren();
		List<IRSWob> headers = new ArrayList<IRSWob>();
		boolean horizontal = block instanceof IRSHTable;

		for (IRSReportElement relem : relems)
		{
			if (!(relem instanceof IRSWob))
				continue;
			Zone zone = block.getZone(relem);
			if (horizontal)
			{
				if ((zone.getHType() == CapType.HEADER) && (zone.getVType() == CapType.BODY))
					headers.add((IRSWob) relem);
			}
			else
			{
				if ((zone.getHType() == CapType.BODY) && (zone.getVType() == CapType.HEADER))
					headers.add((IRSWob) relem);
			}
		}
		
		return headers;
	}
}
