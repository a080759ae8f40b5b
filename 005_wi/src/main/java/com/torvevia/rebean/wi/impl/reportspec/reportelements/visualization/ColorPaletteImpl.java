/*
 * Holds an ordered list of RGBA colors identified by a string ID, which starts as a random UUID
 * from CustomPaletteCache and can be replaced with setID. The colors live in the inherited
 * elements list: getColors returns a read-only view, and setColors replaces the list with a copy.
 * writeXml emits a palette element with an ID attribute and one child per color. Equality and hash
 * code depend only on the ID.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.internal.xml.IXmlWriteable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.impl.xml.struct.VisualizationConfigurationStruct;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.RGBAColor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ColorPaletteImpl extends PaletteImpl<RGBAColor> implements IColorPalette, IXmlWriteable {

	private String paletteID;

	public ColorPaletteImpl() 
	{
		super();
		paletteID = CustomPaletteCache.getUniqueId();
	}
	public String getID() 
	{
		return this.paletteID;
	}

	public void setID(String paletteID) 
	{
		this.paletteID = paletteID;
	}		

	public RGBAColor getColor(int index) 
	{
		return getItem(index);
	}

	public List<RGBAColor> getColors() 
	{
		return Collections.unmodifiableList(getElements());
	}

	public void setColors(List<RGBAColor> colors) 
	{	
		// Copying the list means later changes to the caller's list do not reach the palette.
		super.elements = new ArrayList<RGBAColor>(colors);
	}
	public void writeXml(XmlWriter writer) throws XmlException {
		VisualizationConfigurationStruct TAGS = VisualizationConfigurationStruct.getInstance();
		writer.startElement(TAGS.PALETTE.getName());
		{//attributes
			writer.attribute(TAGS.PALETTE_ID.getName(), getID());
		}		
		// Color elements are written in list order, with each channel turned into its decimal
		// string.
		for (RGBAColor rgbaColor : getElements()) {
			writer.startElement(TAGS.COLOR.getName());
			{//attributes
				writer.attribute(TAGS.COLOR_RED.getName(), String.valueOf(rgbaColor.getRed()));
				writer.attribute(TAGS.COLOR_GREEN.getName(), String.valueOf(rgbaColor.getGreen()));
				writer.attribute(TAGS.COLOR_BLUE.getName(), String.valueOf(rgbaColor.getBlue()));
				writer.attribute(TAGS.COLOR_ALPHA.getName(), String.valueOf(rgbaColor.getAlpha()));
			}
			writer.endElement(TAGS.COLOR.getName());
		}
		writer.endElement(TAGS.PALETTE.getName());
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		// The hash is 31 plus the ID's hash, or 31 for a null ID, which agrees with equals
		// comparing IDs only.
		int result = 31 + (paletteID != null ? paletteID.hashCode() : 0);
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ColorPaletteImpl other = (ColorPaletteImpl) obj;
		// Colors are not compared, so two palettes with the same ID but different colors are
		// equal.
		if (!getID().equals(other.getID()) ) {
			return false;
		}
		return true;
	}


}
