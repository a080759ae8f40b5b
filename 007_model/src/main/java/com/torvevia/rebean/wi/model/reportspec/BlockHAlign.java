package com.torvevia.rebean.wi.model.reportspec;

public enum BlockHAlign {
	NONE("none"),
	LEFT("left"),
	CENTER("center"),
	RIGHT("right");

	private String internalName_;

	private BlockHAlign(String name) {
		internalName_ = name;
	}
	
	/**
     * @return Horizontal alignment
     */
	public String getName() {
		return internalName_;
	}

	/** 
     * @param text String that represents a horizontal alignment enum. Can be the result of toString() method or a string used by another IDocument implementation.
     * @return Same horizontal alignment enum or null if not found.
     */
	public static BlockHAlign fromString(String text) {
		// Only the lowercase internal name matches. "none" gives NONE, while "NONE" and null both
		// give null.
		if(text != null) for(BlockHAlign v : BlockHAlign.values()) if(text.equals(v.internalName_)) return v;
		return null;
	}
}
