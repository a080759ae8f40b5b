package com.torvevia.rebean.wi.model.reportspec;

public enum AttachmentType {
    /**
     * The alerter formula execute on the whole <alerter> object
     */
	NONE("none"),
	/**
	 * The alertes formula execute on the first <object> object
	 */
	BEGIN("begin"),
	/**
     * The alertes formula execute on the last <object> object
     */
	END("end");

	private String internalName;

	private AttachmentType(String name) {
		internalName = name;
	}

	/**
	 * @return The name of this attachment type object
	 */
	public String getName() {
		return internalName;
	}

	/**
	 * @param type
	 * @return An attachment type from it's name or null if not found
	 */
	public static AttachmentType fromString(String type) {
		// Case-sensitive match on the lowercase name, so "begin" gives BEGIN. The constant name
		// "BEGIN", unknown text and null all give null.
		if (type != null)
			for (AttachmentType v : AttachmentType.values())
				if (type.equals(v.internalName))
					return v;
		return null;
	}	
}
