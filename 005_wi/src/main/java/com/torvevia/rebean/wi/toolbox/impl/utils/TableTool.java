package com.torvevia.rebean.wi.toolbox.impl.utils;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.wi.model.reportspec.CapType;
import com.torvevia.rebean.wi.model.reportspec.IBackground;
import com.torvevia.rebean.wi.model.reportspec.IBorder;
import com.torvevia.rebean.wi.model.reportspec.IFont;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSForm;
import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSStyleAttributs;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.services.IPropertyService;
import com.torvevia.sdk.core.Core;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Static helpers to classify report blocks by table type, build header, body and footer zones, and
 * list the style properties of interest.
 */
public class TableTool {

	/**
	 * The property service is looked up once when the class loads and is shared by every call.
	 */
	private static IPropertyService propertyservice = Core.getService(IPropertyService.class);
	
	public static enum TableType {
		VTABLE, HTABLE, XTABLE, FORM
	}

	public static enum ZoneType {
		HEADER, FOOTER, BODY		
	}

	
	/**
	 * This set is filled lazily by getStyleSet. The same mutable set is returned to every caller.
	 */
	private static Set<PropertyDef> stylesdefs = new HashSet<PropertyDef>();
	
	/**
	 * Get the list of style properties.
	 * @return the set of interesting styles
	 */
	public static Set<PropertyDef> getStyleSet() {
		// The set is filled only while it is empty. If a caller empties the returned set, it is
		// filled again on the next call.
		if (stylesdefs.isEmpty()){
			stylesdefs.add(IRSStyleAttributs.PROPERTY_BACKGROUND_FILLTYPE);
			stylesdefs.add(IBackground.PROPERTY_COLOR);
			stylesdefs.add(IBackground.PROPERTY_HEIGHT);
			stylesdefs.add(IBackground.PROPERTY_HORIZONTAL_ALIGNMENT);
			stylesdefs.add(IBackground.PROPERTY_NAME);
			stylesdefs.add(IBackground.PROPERTY_TILE_TYPE);
			stylesdefs.add(IBackground.PROPERTY_URL);
			stylesdefs.add(IBackground.PROPERTY_URL_EXPRESSION);
			stylesdefs.add(IBackground.PROPERTY_VERTICAL_ALIGNMENT);
			stylesdefs.add(IBackground.PROPERTY_WIDTH);

			stylesdefs.add(IRSStyleAttributs.PROPERTY_BOTTOMBORDER);
			stylesdefs.add(IRSStyleAttributs.PROPERTY_LEFTBORDER);
			stylesdefs.add(IRSStyleAttributs.PROPERTY_RIGHTBORDER);
			stylesdefs.add(IRSStyleAttributs.PROPERTY_TEXT_HORIZONTAL_ALIGNMENT);
			stylesdefs.add(IRSStyleAttributs.PROPERTY_TEXT_VERTICAL_ALIGNMENT);
			stylesdefs.add(IRSStyleAttributs.PROPERTY_TOPBORDER);
			stylesdefs.add(IRSStyleAttributs.PROPERTY_WRAP_TEXT);

			stylesdefs.add(IFont.PROPERTY_BOLD);
			stylesdefs.add(IFont.PROPERTY_COLOR);
			stylesdefs.add(IFont.PROPERTY_FACE);
			stylesdefs.add(IFont.PROPERTY_ITALIC);
			stylesdefs.add(IFont.PROPERTY_ORIENTATION);
			stylesdefs.add(IFont.PROPERTY_SIZE);
			stylesdefs.add(IFont.PROPERTY_STRIKE);
			stylesdefs.add(IFont.PROPERTY_UNDERLINE);

			stylesdefs.add(IBorder.IBottomBorder.PROPERTY_BORDER_TYPE);
			stylesdefs.add(IBorder.IBottomBorder.PROPERTY_COLOR);
			stylesdefs.add(IBorder.IBottomBorder.PROPERTY_SIZE);
			stylesdefs.add(IBorder.ILeftBorder.PROPERTY_BORDER_TYPE);
			stylesdefs.add(IBorder.ILeftBorder.PROPERTY_COLOR);
			stylesdefs.add(IBorder.ILeftBorder.PROPERTY_SIZE);
			stylesdefs.add(IBorder.IRightBorder.PROPERTY_BORDER_TYPE);
			stylesdefs.add(IBorder.IRightBorder.PROPERTY_COLOR);
			stylesdefs.add(IBorder.IRightBorder.PROPERTY_SIZE);
			stylesdefs.add(IBorder.ITopBorder.PROPERTY_BORDER_TYPE);
			stylesdefs.add(IBorder.ITopBorder.PROPERTY_COLOR);
			stylesdefs.add(IBorder.ITopBorder.PROPERTY_SIZE);
			// The block's alternate-row style settings are listed along with the cell-level
			// styles.
			stylesdefs.add(IRSReportBlock.PROPERTY_ALTERNATE_STYLE_BACKGROUND_COLOR);
			stylesdefs.add(IRSReportBlock.PROPERTY_ALTERNATE_STYLE_FREQUENCY);
		}
	
		return stylesdefs; 
	}

	/**
	 * Print the style properties of a cell to the standard output.
	 * 
	 * @param cell the cell to dump
	 */
	public static void dumpCellStyle(IRSCell cell) {
		
		Set<PropertyDef> propertiesdef = getStyleSet();
		
		// Output follows HashSet iteration order, not the order the definitions were added.
		for (Iterator<PropertyDef> it = propertiesdef.iterator(); it.hasNext();) {
			PropertyDef def = it.next();
			
			IProperty property = propertyservice.getPropertyByDef(cell, def);
			System.out.println(property.getName() + ":" + property.getValue());
		}		
	}
	
	/**
	 * Return a Zone that correspond to the body of the table of kind table type.
	 * 
	 * @param type the table type, must not be FORM
	 * @param horizontal to indicate if we want the horizontal or the vertical body
	 * @return a zone that is the body on the reference axis
	 */
	public static Zone getReferenceBodyZone(TableType type, boolean horizontal) {
		// Vertical and horizontal tables use the default Zone as their body. FORM and any other
		// type raise IllegalArgumentException.
		switch (type) {
		case VTABLE:
		case HTABLE:
			return new Zone();
		case XTABLE:
			// For a crosstab, the body on the requested axis is paired with the header on the
			// other axis.
			return horizontal ? new Zone(CapType.BODY, CapType.HEADER)
							  : new Zone(CapType.HEADER, CapType.BODY);
		default:
			throw new IllegalArgumentException();
		}
	}
	

	/**
	 * Return a Zone that correspond to the footer of the table of kind table type.
	 * If horizontal break is defined the lower end of the horizontal location must correspond to the
	 * horizontal break.
	 * If vertical break is defined the euperior end of the vertical location must correspond to the
	 * vertical break.
	 * 
	 * @param tabtype the table type, null is returned for FORM
	 * @param horizontal to indicate if we want a horizontal or a vertical footer 
	 * @param hbrk a possible horizontal break to align footer
	 * @param vbrk a possible vertical break to align footer
	 * @return a zone that is the footer on the reference axis
	 */
	public static Zone getFooterZone(TableType tabtype, boolean horizontal, IGenericBreak hbrk, IGenericBreak vbrk) {
		// FORM has no footer. This method returns null for it rather than throwing, unlike
		// getReferenceBodyZone.
		if (tabtype == TableType.FORM) {
			return null;
		}
		
		Zone zone = null;

		// A crosstab footer is paired with the header on the other axis, while simple tables pair
		// it with the body. The breaks are passed to Zone unchanged, and either may be null.
		if (tabtype == TableType.XTABLE) {
			zone = horizontal ? new Zone(CapType.FOOTER, CapType.HEADER, hbrk, vbrk)
							  : new Zone(CapType.HEADER, CapType.FOOTER, hbrk, vbrk);
		}
		else {
			zone = horizontal ?	new Zone(CapType.FOOTER, CapType.BODY, hbrk, vbrk) 
						      : new Zone(CapType.BODY, CapType.FOOTER, hbrk, vbrk);
		}

		return zone;
	}
    	
	
	/**
	 * 
	 * @param block the block to inspect
	 * @return the type of table for corresponding block
	 */
	public static TableType getType(IRSReportBlock block) {
		// The checks run in order and the first matching interface wins. Any other block type
		// raises UnsupportedOperationException.
		if (block instanceof IRSVTable) {
			return TableType.VTABLE;
		}
		else if (block instanceof IRSHTable) {
			return TableType.HTABLE;
		}
		else if (block instanceof IRSXTable) {
			return TableType.XTABLE;
		}
		else if (block instanceof IRSForm) {
			return TableType.FORM;
		}
		else {
			throw new UnsupportedOperationException();	
		}
	}
	
	/**
	 * convenient method to get the wob at zone coordinates for a complex areas table.
	 * Normally will return null for a simple table, if it is corresponding to a single cell table for instance this
	 * method can be used. .
	 * 
	 * @param table can be IRSVTable, IRSHTable or IRSXTable instance
	 * @param zone the zone to look at
	 * @return the corresponding wob or null.
	 */
	public static  IRSWob getWob(IRSReportBlock table, Zone zone) {
		// The result is null when nothing sits at the zone or the element found there is not a
		// wob.
		IRSReportElement elem = table.getElementAtZone(zone);
		IRSWob matrix = null;
		if (elem instanceof IRSWob) {
			matrix = (IRSWob)elem;
		}
		return matrix;
	}	
}
