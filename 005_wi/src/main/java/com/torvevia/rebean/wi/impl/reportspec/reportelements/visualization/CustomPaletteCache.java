package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlWriteable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.impl.xml.struct.VisualizationConfigurationStruct;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.ICustomColorPalette;
import com.torvevia.sdk.core.contract.Check;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * CustomPaletteCache stores and manages custom palettes
 *
 */
public class CustomPaletteCache implements IXmlWriteable {

	/**
	 * List of custom palettes
	 */
	private final List<ICustomColorPalette> customPalettes;

	/**
	 * Indicates if this cache is synced with a resource
	 */
	private boolean isMergedWithResource = false;

	/**
	 * Indicates if this cache's custom palettes need to be saved in a resource
	 */
	private boolean isDirty = false;

	/**
	 * Creates a new CustomPaletteCache with a given list of palettes
	 * @param palettes
	 */
	public CustomPaletteCache(List<ICustomColorPalette> palettes){
		// The given list is kept, not copied. Because it comes from a resource, the cache counts
		// as already merged.
		Check.isNotNull(palettes, "palettes");
		customPalettes = palettes;
		isMergedWithResource = true;
	}

	/**
	 * Build an empty CustomPaletteCache
	 */
	public CustomPaletteCache(){
		customPalettes = new ArrayList<ICustomColorPalette>();
	}

	/** 
	 * 
	 * @return isMergedWithResource
	 */
	public boolean isMergedWithResource(){
		return isMergedWithResource;
	}

	/**
	 * Indicates if this cache need to be saved
	 * @return
	 */
	public boolean isUpateResourceNeeded(){
		// An unmerged cache never reports that a save is needed. Changes made before merging are
		// reported once mergeWith has run, since merging leaves the dirty flag as it was.
		return   isMergedWithResource && isDirty;
	}
	/**
	 *  Adds the palettes coming from a resource that are not already in this cache
	 * @param customPalettesFromResource
	 */
	public void mergeWith(List<ICustomColorPalette> customPalettesFromResource)  
	{

		// Duplicates are found by color sequence, not by ID. A resource palette with the same
		// colors as an existing one is skipped. Merging does not mark the cache dirty.
		for (ICustomColorPalette customPalette : customPalettesFromResource) 
		{
			if (!containsPalette(customPalette))
			{
				customPalettes.add(customPalette);
			}	
		}
		isMergedWithResource = true;

	}

	/**
	 * 
	 * @return the list of {@link ICustomColorPalette}
	 */
	public List<ICustomColorPalette> getCustomPalettes() 
	{
		// Returns the live list. Changes made through it bypass dirty tracking.
		return customPalettes;
	}


	@Override
	public void writeXml(XmlWriter writer) throws XmlException {

		VisualizationConfigurationStruct TAGS = VisualizationConfigurationStruct.getInstance();
		writer.startElement(TAGS.PALETTES.getName());
		for (ICustomColorPalette pal : customPalettes)
		{
			((IXmlWriteable)pal).writeXml(writer);
		}
		writer.endElement(TAGS.PALETTES.getName());
	}

	/**
	 * Add a new custom palette to the cache 
	 * @param {@link ICustomColorPalette}
	 * @return
	 */
	public boolean addPalette(ICustomColorPalette newPalette) 
	{
		return addPalette(-1, newPalette);
	}

	/**
	 * Add a new custom palette to the cache 
	 * @param int index
	 * @param {@link ICustomColorPalette} newPalette
	 * @return if the palette is successfully added the palette 
	 */
	public boolean addPalette(int index, ICustomColorPalette newPalette) 
	{

		Check.isNotNull(newPalette, "newPalette");
		// A duplicate means the same colors in the same order, regardless of ID or name. Rejecting
		// it leaves the dirty flag untouched.
		if (containsPalette(newPalette))
		{
			return false;
		}
		else if (index > -1 && index < customPalettes.size())
		{
			customPalettes.add(index, newPalette);
		}
		else 
		{
			// An index outside the list, including the default -1, appends at the end.
			customPalettes.add(newPalette);
		}

		needUpdateResource();
		return true;
	}

	/**
	 * Remove a custom palette from the cache
	 * @param {@link ICustomColorPalette} palette
	 * @return if the palette is successfully removed or not
	 */
	public boolean removePalette(ICustomColorPalette palette) 
	{
		Check.isNotNull(palette, "palette");

		// Removal relies on the palette's equals, whereas adding compares colors. For
		// ColorPaletteImpl that means matching by ID.
		if (customPalettes.contains(palette)) {
			customPalettes.remove(palette);
			needUpdateResource();
			return true;
		} else {
			return false;
		}
	}

	public void needUpdateResource() 
	{
		this.isDirty = true;

	}

	public void resourceUpdated() 
	{	
		this.isDirty = false;
	}
	/**
	 * 
	 * @param paletteID
	 * @return a {@link ICustomColorPalette}
	 */
	public ICustomColorPalette getCustomPalette(String paletteID) 
	{
		Check.isNotNull(paletteID, "paletteID");

		for (ICustomColorPalette palette : customPalettes) {
			if (paletteID.equals(palette.getID()))
				return palette;
		}
		return null;

	}
	/**
	 * 
	 * Retrieve a {@link ICustomColorPalette} thanks to a {@link IColorPalette}
	 * 
	 * @param colorPalette
	 * @return {@link ICustomColorPalette}
	 */
	public ICustomColorPalette getCustomPalette(IColorPalette colorPalette) 
	{
		Check.isNotNull(colorPalette, "palette");

		for (ICustomColorPalette customPalette  : customPalettes) 
		{
			// Returns the first palette whose colors match element by element in order.
			if (Cmp.equals(customPalette.getColors().toArray(), (colorPalette.getColors()).toArray()))
			{
				return customPalette;
			}	

		}
		return null;
	}

	/** Generate a new unique id 
	 * 
	 * @return
	 */
	public static String getUniqueId() {
		// A random (version 4) UUID string, unique in practice.
		return UUID.randomUUID().toString();
	}

	/**
	 *  Compute the name of a new custom palette
	 * @param customPaletteCache
	 * @return the generated name
	 */
	public static String generatePaletteName(CustomPaletteCache customPaletteCache) 
	{
		// The name is the prefix plus one more than the current count. For example, three palettes
		// give "Legacy4". After a removal, an existing name can come up again.
		StringBuilder builder = new StringBuilder("Legacy");
		builder.append(customPaletteCache.getCustomPalettes().size()+1);

		return builder.toString();
	}

	/** return if a custom palette exist 
	 * 
	 * @param {@link IColorPalette}
	 * @return 
	 */
	public boolean containsPalette(IColorPalette palette) 
	{
		if (this.getCustomPalette(palette) != null) 
		{
			return true;
		}
		return false;
	}
}
