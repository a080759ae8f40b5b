package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.services.PaletteServiceImpl;
import com.torvevia.rebean.wi.impl.services.VisualizationServiceImpl;
import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.IPluginInfo;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.visualization.GraphicInstance;

import java.util.Locale;

/**
 * Visitor handler run when a document that has no custom palette resource yet is loaded: the
 * palettes its visualizations still hold in the legacy form (constant palettes stored in the
 * chart state) are moved to the document's custom palettes, or replaced by the built-in palette
 * they match (see {@link PaletteServiceImpl#migrateCustomPalettes(IRSVisualization, GraphicInstance)}).
 * Custom elements keep their palette as it is.
 */
public class LegacyPaletteHandler extends BasicVisitorHandler
{
    private final IContext context;
    private final PaletteServiceImpl paletteService;
    private final VisualizationServiceImpl visualizationService;

    /**
     * Only the context is kept: the palette service reads the corporate palette (palettes equal to
     * it are not migrated) itself.
     */
    public LegacyPaletteHandler(IContext context, IDocumentInstance document, Locale locale, IColorPalette corporatePalette)
    {
        Check.isNotNull(context, "context");
        this.context = context;
        this.paletteService = Core.getService(PaletteServiceImpl.class);
        this.visualizationService = Core.getService(VisualizationServiceImpl.class);
    }

    @Override
    public void handle(IXElement xelement)
    {
        IPluginInfo info = xelement.getPluginInfo();
        if (info == null || !RSVisualization.PLUGIN_NAME.equals(info.getName()))
        {
            return;
        }
        IRSVisualization visualization = (IRSVisualization) RSManager.getElement(xelement);
        GraphicInstance gi = visualizationService.getGraphicInstance(context, visualization);
        if (gi != null)
        {
            paletteService.migrateCustomPalettes(visualization, gi);
        }
    }
}
