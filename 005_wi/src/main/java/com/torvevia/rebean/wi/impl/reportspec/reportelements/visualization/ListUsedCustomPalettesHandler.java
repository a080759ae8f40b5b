/*
 * Visitor handler that gathers the distinct custom colour palettes used by report elements. Each
 * visited element is routed by its plugin name. For a visualization element, every supported
 * palette property whose value is a custom palette is collected. For a custom element, its palette
 * is collected when it is custom and no default palette has the same ID. getUsedCustomPalettes
 * returns the gathered list in the order palettes were first seen.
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
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;

import java.util.ArrayList;
import java.util.List;

public class ListUsedCustomPalettesHandler extends BasicVisitorHandler {

	private List<ICustomColorPalette> customPalettes;
	private final IContext context;
	private final IDocumentInstance document;
	private final PaletteServiceImpl colorPaletteService;
	
	public ListUsedCustomPalettesHandler(IContext context,IDocumentInstance document) {
		super();
		customPalettes = new ArrayList<ICustomColorPalette>();
		// The context is checked before it is stored because every palette service call in handle
		// passes it along; document is not validated.
		Check.isNotNull(context, "context");
		this.context = context;
		this.document = document;
		colorPaletteService = Core.getService(PaletteServiceImpl.class);
	}
	
	public List<ICustomColorPalette> getUsedCustomPalettes(){
		return customPalettes;
	}
	
	@Override
	public void handle(IXElement xelement) {
		// Elements with any other plugin name are ignored. Routing uses exact string equality on
		// the plugin name.
		if (xelement.getPluginInfo().getName().equals("com.sap.webi.cvom")) {
			IRSVisualization visualization = (IRSVisualization)RSManager.getElement(xelement);
			List<IProperty> paletteProperties = colorPaletteService.getSupportedPalettes(context, visualization);
			for(IProperty property : paletteProperties){
				if(isCustom(property)){
					ICustomColorPalette customPalette = (ICustomColorPalette)property.getValue();
					// Duplicates are detected with contains, so the palette's equals decides
					// whether two references count as one palette.
					if ((customPalette != null)&&(!customPalettes.contains(customPalette))){
							customPalettes.add(customPalette);
					}
				}
			}
		} else if (xelement.getPluginInfo().getName().equals("com.sap.webi.rscustomelement")) {
			IRSCustomElement customElement = (IRSCustomElement)RSManager.getElement(xelement);
			IColorPalette palette = colorPaletteService.getPalette(context, customElement);
			if(palette instanceof ICustomColorPalette){
				ICustomColorPalette customPalette = (ICustomColorPalette)palette;
				// A custom palette whose ID is also known as a default palette is not collected.
				if(	(colorPaletteService.getDefaultPalette(customPalette.getID()) == null)){
					if (!customPalettes.contains(customPalette)){
						customPalettes.add(customPalette);
					}
				}
			}
		}
		
	}

	private boolean isCustom(IProperty paletteProperty){
		Object value = paletteProperty.getValue();
		// The instanceof test is already false for null, so the null check does not change the
		// result.
		if((value!=null)&&(value instanceof ICustomColorPalette)){
			return true;
		} else {
			return false;
		}
	}

}
