package com.torvevia.rebean.wi.model.reportspec;

public enum EnableAltStyle {
	/**
	 * Alternate style is disabled
	 */
	NO("no"),
	
	LOCAL("local"),
	
	STANDARD("standard");
	
    private String internalName;

    private EnableAltStyle(String name) {
        internalName = name;
    }
    
    /**
     * @return The alternate style enable header name in RPT.
     */
    public String getName() {
        return internalName;
    }

    /**
     * @param type String that represents alternate style status. Can be the result of toString() method or a string used by another IDocument implementation or the string used in the <rALT> tag.
     * @return Same internal name enum or null if not found.
     */
    public static EnableAltStyle fromString(String type) {
        // Compares against the lowercase RPT names. The constant name "NO", unknown text and null
        // all return null instead of throwing.
        if (type != null)
            for (EnableAltStyle v : EnableAltStyle.values())
                if (type.equals(v.internalName))
                    return v;
        return null;
    }
}
