/*
 * Turns a PALETTES XML block into a list of custom color palettes. parse walks the block and
 * passes each PALETTE start element to parsePalette. parsePalette reads the palette id and name
 * and builds one RGBAColor per COLOR child, with each channel clamped to 0..255. A palette with
 * fewer than two colors comes back as null and is left out of the list, so the result may be
 * empty.
 */
package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.ColorPaletteImpl;
import com.torvevia.rebean.wi.impl.xml.struct.VisualizationConfigurationStruct;
import com.torvevia.rebean.wi.model.reportspec.visualization.ICustomColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.RGBAColor;
import com.torvevia.sdk.core.Core;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Class used to parse custom color palettes.
 */
public class CustomPaletteParser extends AbstractXMLParser {

    public final VisualizationConfigurationStruct TAGS = VisualizationConfigurationStruct.getInstance();

    public CustomPaletteParser(XmlReader reader) {
        initReader(reader, false);
    }

    public List<ICustomColorPalette> parse() throws XmlException {
        // readToStartElement moves the cursor forward to the root. requireStartElement then
        // confirms that it stands on it before the XmlReaderState is bound to that element.
        readToStartElement(TAGS.PALETTES);
        requireStartElement(TAGS.PALETTES);
        List<ICustomColorPalette> palettes = new ArrayList<ICustomColorPalette>();
        // if there are any palettes to parse - let's go 
        XmlReaderState state = new XmlReaderState(getReader());        
        // state.next() advances the same reader that parsePalette uses. After a palette returns,
        // the cursor has already passed its colors, so they are not seen again here.
        while (state.next()) {
            if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
                Object name = getReader().getName();
                // Names are compared by reference, which relies on the tags that prepareNameTable
                // registers in the name table.
                if (Cmp.equalsByReference(name, TAGS.PALETTE.getName())) {
                    ICustomColorPalette palette = parsePalette();
                    // if one palette is null it is not added
                    if (palette != null) {
                        palettes.add(palette);
                    }
                }
            }
        }
        return palettes;
    }

    public ICustomColorPalette parsePalette() throws XmlException {
        requireStartElement(TAGS.PALETTE.getName());
        XmlReaderState palette = new XmlReaderState(getReader());
        // PALETTE_ID is required, while PALETTE_NAME is read as optional.
        String paletteId = getReqAttrValue(TAGS.PALETTE_ID);
        String paletteName = getAttrValue(TAGS.PALETTE_NAME);
        List<RGBAColor> colors = new LinkedList<RGBAColor>();
        while (palette.next()) {
            // Any child start element other than COLOR makes requireStartElement fail, which
            // aborts the whole parse.
            if (getReader().getEventType() == XmlEventType.START_ELEMENT) {
                // every child element of the palette must be a color element
                requireStartElement(TAGS.COLOR);
                // Out-of-range channels are clamped, not rejected: RED=300 becomes 255 and
                // ALPHA=-5 becomes 0.
                int red = normalizeColorAttribute(getAttrIntValue(TAGS.COLOR_RED));
                int green = normalizeColorAttribute(getAttrIntValue(TAGS.COLOR_GREEN));
                
                int blue = normalizeColorAttribute(getAttrIntValue(TAGS.COLOR_BLUE));
                int alpha = normalizeColorAttribute(getAttrIntValue(TAGS.COLOR_ALPHA));
                RGBAColor newColor = new RGBAColor(red, green, blue, alpha);
                colors.add(newColor);
            }
        }
        
        // here only palettes with more then one color are stored 
        if (colors.size() > 1) {
            // With 0 or 1 colors this branch is skipped and null is returned, so two colors is the
            // minimum palette. The ID is set through a cast to ColorPaletteImpl, so Core.create
            // must return that implementation or the cast throws ClassCastException.
            ICustomColorPalette custPalette = Core.create(ICustomColorPalette.class);
            custPalette.setColors(colors);
            ((ColorPaletteImpl) custPalette).setID(paletteId);
            custPalette.setName(paletteName);
            return custPalette;
        } else {
            return null;
        }        
    }
    
    /**
     * Clamps a channel to 0..255. In-range values pass through unchanged.
     */
    private int normalizeColorAttribute(int val) {
        if(val <0) return 0;
        if(val > 255) return 255;
        return val;
    }
    
    @Override
    protected void prepareNameTable(IXmlNameTable table) {
        super.prepareNameTable(table);
        addTagsInNameTable(table, TAGS.getAllTags());
    }
}
