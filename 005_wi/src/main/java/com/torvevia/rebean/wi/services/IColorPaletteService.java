package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.IRSXElement;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.ICustomColorPalette;
import com.torvevia.sdk.core.context.IContext;

import java.util.List;

/**
 * Please refer to the corresponding R2 methods.
 * 
 */
public interface IColorPaletteService extends IRebeanService {

	/**
	 * Get the palette set in IRSXElement as a property
	 * 
	 * @param context
	 *            IContext
	 * @param colorManager
	 *            IRSXElement with color manager feature
	 * 
	 * @return colorPalette associated to the color manager
	 */
	IColorPalette getPalette(IContext context, IRSXElement colorManager);

	/**
	 * Get the palettes associated to the color manager of IRSXElement. Palettes here are get as properties.
	 * 
	 * @param context
	 *            IContext
	 * @param colorManager
	 *            IRSXElement with color manager feature
	 * 
	 * @return colorPalettes associated to the color manager
	 */
	List<IProperty> getPalettes(IContext context, IRSXElement colorManager);

	/**
	 * Set the palette in IRSXElement using the id of the palette.
	 * 
	 * @param context
	 *            IContext
	 * @param colorManager
	 *            IRSXElement with color manager feature
	 * @param palette
	 *            color palette
	 */
	void setPalette(IContext context, IRSXElement colorManager, IColorPalette palette);

	/**
	 * Get the list of predefined palettes in the ROM.
	 * 
	 */
	List<IColorPalette> getDefaultPalettes();

	/**
	 * Get the predefined palette with the given name in the ROM.
	 * 
	 */
	IColorPalette getDefaultPalette(String name);

	/**
	 * Get the custom palettes in the ROM.
	 * 
	 * @param context
	 *            IContext
	 * @param instance
	 *            IDocumentInstance
	 * 
	 * @return List of ICustomPalette containing all the custom palettes in the document.
	 * 
	 */
	List<ICustomColorPalette> getCustomPalettes(IContext context, IDocumentInstance instance);

	/**
	 * Remove a custom palette from the document.
	 * 
	 * @param context
	 *            IContext
	 * @param instance
	 *            IDocumentInstance
	 * @param palette
	 *            ICustomColorPalette
	 */
	boolean removeCustomPalette(IContext context, IDocumentInstance instance, ICustomColorPalette palette);

	/**
	 * Add a custom palette in the document.
	 * 
	 * @param context
	 *            IContext
	 * @param instance
	 *            IDocumentInstance
	 * @param palette
	 *            ICustomColorPalette
	 */
	boolean addCustomPalette(IContext context, IDocumentInstance instance, ICustomColorPalette palette);

	/**
	 * Function to update a custom palette in the document. The palette provide the ID of the custom palette to be updated.
	 * 
	 * @param context
	 *            IContext
	 * @param instance
	 *            IDocumentInstance
	 * @param newCustomPalette
	 *            Palette that will replace the old one
	 */
	void updateCustomPalette(IContext context, IDocumentInstance instance, ICustomColorPalette newCustomPalette);

	/**
	 * Set the Series Color Manager to the default palette
	 * 
	 * @param context
	 *            IContext
	 * @param seriesManager
	 *            IRSXElement with color manager feature
	 */
	boolean useDefaultPalette(IContext context, IRSXElement seriesManager);

	/**
	 * Remove all palettes not containing colors that are referenced by an object in the document.
	 */
	void removeUnusedCustomPalettes(IContext context, IDocumentInstance instance);
}
