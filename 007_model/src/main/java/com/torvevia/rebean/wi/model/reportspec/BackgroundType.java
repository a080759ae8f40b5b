package com.torvevia.rebean.wi.model.reportspec;

/** Specifie how the background will be automatically oriented/scaled if it's size doesn't fit with the size of the document*/
public enum BackgroundType {
    /** The file is used &quot;as is&quot;. No tiling or stretching. If the file is greater than the size of the document, the file is cropped.*/
	BOX("box"),
	/** The file is tiled (vertically and horizontally) in the document with original size*/
	TILE("tile"),
	/**The file is tiled vertically in the document. Horizontally the original file size is respected.*/
	VTILE("vtile"),
	/** The file is tiled horizontally in the document. Vertically the original file size is respected.*/
	HTILE("htile"),
	/** The file is stretched (horizontally and vertically, respecting it's height/width ratio) if to fit in the document while respecting the height/width ratio.
	 * If the document has a different height/width ratio than file, the file may not be stretched to the border of the background.*/
	STRETCH("stretch");

	/**
	 * This lowercase value is what getName returns and what fromString expects, so getName and
	 * fromString round-trip for every constant.
	 */
	private String internalName;

	private BackgroundType(String name) {
		internalName = name;
	}
	
	/**
     * @return The tile type in a <bkg:#TileType> tags 
     */
	public String getName() {
		return internalName;
	}

	/**
     * @param type String that represents a tiletype, as returned by getName().
     * @return Same tile type or null if not found.
     */
	public static BackgroundType fromString(String type) {
		// Case-sensitive match, so "vtile" gives VTILE. The constant name "VTILE", unknown text
		// and null all give null rather than throwing.
		if (type != null)
			for (BackgroundType v : BackgroundType.values())
				if (type.equals(v.internalName))
					return v;
		return null;
	}	
}
