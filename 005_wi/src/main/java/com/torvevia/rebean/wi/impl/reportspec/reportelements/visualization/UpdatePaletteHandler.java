/*
 * Visits report-spec elements and swaps every use of one color palette for another, matching
 * palettes by ID. For visualization elements, handle asks the palette service for the supported
 * palette properties and points each custom palette property whose ID matches the old palette at
 * the new one, optionally clearing the visualization's manual color assignments. For custom
 * elements, it reads the single palette through the palette service and writes the new one back
 * when the IDs match. Elements of any other plugin are left unchanged.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.services.PaletteServiceImpl;
import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.customelement.IRSCustomElement;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.ICustomColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.services.IVisualizationStyleService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;

import java.util.List;

public class UpdatePaletteHandler extends BasicVisitorHandler {

  private IContext context;
  private IDocumentInstance document;
  private IColorPalette oldPalette;
  private IColorPalette newPalette;
  private final PaletteServiceImpl paletteService;
  private final IVisualizationStyleService visualizationStyleService;
  /**
   * When true, the color assignment map of a visualization is cleared each time one of its palette
   * properties is replaced; it has no effect on custom elements.
   */
  private final boolean removeColorAssignment;

  public UpdatePaletteHandler(IContext context, IDocumentInstance document, IColorPalette oldPalette, IColorPalette newPalette,
      boolean removeManualColorAssignment) {
    Check.isNotNull(context, "context");
    Check.isNotNull(document, "document");
    Check.isNotNull(oldPalette, "oldPalette");
    // Matching in handle compares the visited palette's ID with this ID, so a null ID here is
    // rejected up front.
    Check.isNotNull(oldPalette.getID(), "oldPalette");
    Check.isNotNull(newPalette, "newPalette");
    Check.isNotNull(newPalette.getID(), "newPalette");

    this.context = context;
    this.document = document;
    this.oldPalette = oldPalette;
    this.newPalette = newPalette;
    this.paletteService = (PaletteServiceImpl) Core.getService(PaletteServiceImpl.class);
    this.visualizationStyleService = Core.getService(IVisualizationStyleService.class);
    this.removeColorAssignment = removeManualColorAssignment;
  }

  @Override
  public void handle(IXElement xelement) {
    String pluginName = xelement.getPluginInfo().getName();
    if (pluginName.equals("com.sap.webi.cvom")) {
      IRSVisualization visualization = (IRSVisualization) RSManager.getElement(xelement);

      // A visualization exposes its palettes as properties, and a replacement is applied by
      // setting the matching property's value.
      List<IProperty> paletteProperties = paletteService.getSupportedPalettes(context, visualization);
      for (IProperty property : paletteProperties) {
        // Only properties holding a custom palette are considered, so the cast on the next line
        // cannot fail.
        if (isCustom(property)) {
          ICustomColorPalette palette = (ICustomColorPalette) property.getValue();
          if (palette.getID().equals(oldPalette.getID())) {
            property.setValue(newPalette);
            if (removeColorAssignment) {
              // This runs only inside a match, so visualizations without the old palette keep
              // their manual color assignments.
              visualizationStyleService.getColorAssignmentMap(context, visualization).clearStyleAssignment();
            }
          }
        }
      }
    } else if (pluginName.equals("com.sap.webi.rscustomelement")) {
      IRSCustomElement customElement = (IRSCustomElement) RSManager.getElement(xelement);

      // A custom element has one palette, read and written through the palette service rather than
      // through properties.
      IColorPalette palette = paletteService.getPalette(context, customElement);
      if (palette.getID().equals(oldPalette.getID())) {
        paletteService.setPalette(context, customElement, newPalette);
      }
    }

  }

  /**
   * True only when the property's value is a custom palette; a null value or any other palette
   * type gives false.
   */
  private boolean isCustom(IProperty paletteProperty) {
    Object value = paletteProperty.getValue();

    if ((value != null) && (value instanceof ICustomColorPalette)) {
      return true;
    }

    return false;
  }

}
