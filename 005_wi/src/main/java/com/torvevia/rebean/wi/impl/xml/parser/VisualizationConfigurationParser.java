package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.model.reportspec.visualization.ICustomColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorPalette;

import java.util.List;

/**
 * Reads the visualization configuration of the server: its PALETTES element holds the palettes
 * of the corporate configuration, the first of them being the corporate palette.
 */
public class VisualizationConfigurationParser {

    private final XmlReader reader;

    public VisualizationConfigurationParser(XmlReader reader) {
        this.reader = reader;
    }

    /**
     * @return the corporate palette, null when the configuration holds no valid palette
     */
    public IColorPalette parse() throws XmlException {
        List<ICustomColorPalette> palettes = new CustomPaletteParser(this.reader).parse();
        return palettes.isEmpty() ? null : palettes.get(0);
    }
}
