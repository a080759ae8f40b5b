/*
 * Describes the palette list: a PALETTES root of PALETTE tags with ID and NAME. Each PALETTE holds
 * COLOR tags whose R, G, B and A attributes give the parts of one color.
 */
package com.torvevia.rebean.wi.impl.xml.struct;

import com.torvevia.rebean.wi.impl.util.xml.AbstractStruct;import com.torvevia.rebean.wi.impl.util.xml.XmlAttr;
import com.torvevia.rebean.wi.impl.util.xml.XmlTag;

/** The structure of the visualization configuration: the custom palettes. */
public class VisualizationConfigurationStruct extends AbstractStruct {

    /**
     * Built once at class load and handed out by getInstance.
     */
    private static final VisualizationConfigurationStruct INSTANCE = new VisualizationConfigurationStruct();

    public static VisualizationConfigurationStruct getInstance() {
        return INSTANCE;
    }

    final public XmlTag PALETTES = createRootTag("PALETTES");
    final public XmlTag PALETTE = createTag(PALETTES, "PALETTE");
    final public XmlAttr PALETTE_ID = createAttr(PALETTE, "ID");
    final public XmlAttr PALETTE_NAME = createAttr(PALETTE, "NAME");
    final public XmlTag COLOR = createTag(PALETTE, "COLOR");
    /**
     * Each COLOR_ field holds one attribute of COLOR; no range for the values is set here.
     */
    final public XmlAttr COLOR_RED = createAttr(COLOR, "R");
    final public XmlAttr COLOR_GREEN = createAttr(COLOR, "G");
    final public XmlAttr COLOR_BLUE = createAttr(COLOR, "B");
    final public XmlAttr COLOR_ALPHA = createAttr(COLOR, "A");
}
