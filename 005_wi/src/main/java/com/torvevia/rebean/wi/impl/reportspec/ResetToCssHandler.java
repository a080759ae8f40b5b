package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.CustomElementCache;
import com.torvevia.rebean.wi.impl.services.CustomElementVisualizationServiceDelegate;
import com.torvevia.rebean.wi.impl.services.PaletteServiceImpl;
import com.torvevia.rebean.wi.impl.services.VisualizationServiceImpl;
import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.ICell;
import com.torvevia.rebean.wi.internal.rom.IPluginInfo;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.model.reportspec.customelement.IRSCustomElement;
import com.torvevia.rebean.wi.model.reportspec.visualization.IArea;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.services.IPropertyService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;

/**
 * Visitor handler used to reset the reportspec of a document to the default document palette/template
 */
public class ResetToCssHandler extends BasicVisitorHandler {

  /**
   * This context is kept for the service calls made while handling report elements.
   */
  final IContext context;

  /**
   * Constructor for the handler
   * @param context the context
   */
  public ResetToCssHandler(IContext context) {
    this.context = context;
  }

  /**
   * handler for properties: clears the inheritable properties
   *
   * @param properties the properties
   */
  public void handle(IProperties properties) {
    // Only inheritable properties are cleared, so they fall back to the document defaults.
    properties.clearProperties(IProperties.WhatToClear.Inheritables);
  }

  /**
   * Handler for alternate style
   * if we have alternate styles for a dimension header for instance, just delete them
   *
   * @param axis the axis
   */
  public void handle(IAxis axis) {
    // Alternate styles are dropped entirely, not reset one by one.
    axis.getAlternateStyles().clear();
  }

  /**
   * Handler for resetting report element
   *
   * @param xelement the report element
   */
  @Override
  public void handle(IXElement xelement) {
    // The handling branches on the plugin name, which must not be null. Other plugins get only the
    // base handling.
    IPluginInfo pInfo = xelement.getPluginInfo();

    VisualizationServiceImpl vs = Core.getService(VisualizationServiceImpl.class);

    if (pInfo.getName().equals("com.sap.webi.cvom")) {
      IRSVisualization viz = (IRSVisualization) RSManager.getElement(xelement);
      // Defaults are restored first, and the template and default palette are then applied on top
      // of them.
      vs.getGraphicInstance(context, viz).getGraphic().restoreDefaultSettings();
      vs.setTemplate(context, viz, "belize");

      // Set the default palette
      PaletteServiceImpl ps = Core.getService(PaletteServiceImpl.class);
      ps.setPalette(context, viz, ps.getDefaultPalette());
    }
    else if (pInfo.getName().equals("com.sap.webi.rscustomelement")) {
      IRSCustomElement customElement = (IRSCustomElement) RSManager.getElement(xelement);

      CustomElementVisualizationServiceDelegate customElementService = new CustomElementVisualizationServiceDelegate();

      CustomElementCache cache = customElementService.getCache(context, customElement);

      cache.resetProperties();

      // Set the default palette
      PaletteServiceImpl ps = Core.getService(PaletteServiceImpl.class);
      ps.setPalette(context, customElement, ps.getDefaultPalette());

      IPropertyService propertyService = Core.getService(IPropertyService.class);
      IArea root = vs.getRootArea(context, customElement);
      IProperty property = propertyService.getPropertyByDef(context, root, new PropertyDef("font"));

      // Reset the local font value of the root area
      if (property != null) {
        property.resetLocalValue();
      }
    }

    // The base handling runs for every element, whatever its plugin.
    super.handle(xelement);
  }

  /**
   * Handler for resetting a cell
   * this will add the css tag for each cell
   *
   * @param cell the cell
   */
  public void handle(ICell cell) {
    // A cell is reset by tagging it with CSS, not by clearing its properties.
    ROMReportElementCSSTagHelper.addCssTag(cell);
  }
}
