/*
 * Widget kinds for input forms, each held as an identical upper-case string that getValue and
 * toString return.
 */
package com.torvevia.rebean.wi.model.inputform;

public enum WidgetType {
	TEXT_FIELD("TEXT_FIELD"), 
	COMBO_BOX("COMBO_BOX"),
	RADIO_BUTTON("RADIO_BUTTON"), 
	CHECK_BOX("CHECK_BOX"),
	LIST_BOX("LIST_BOX"), 
	LIST_BOX_MULTISELECTION("LIST_BOX_MULTISELECTION"), 
	SPINNER("SPINNER"), 
	CALENDAR("CALENDAR"), 
	SLIDER("SLIDER"), 
	MULTIPLE_SLIDER("MULTIPLE_SLIDER"), 
	BLOCK("BLOCK"), 
	TREE_LIST("TREE_LIST"),
	TREE_LIST_MULTISELECTION("TREE_LIST_MULTISELECTION");
	
	private String value = "";
	
	private WidgetType(String type) {
		this.value = type;
	}
	
	public String getValue() {
		return this.value;
	}

	@Override
	public String toString() {
		return this.value;
	}
	
	/**
	 * Exact, case-sensitive lookup over values(); unknown text or null returns null, e.g.
	 * "text_field" gives null.
	 */
	public static WidgetType getType(String type) {
		for (WidgetType e : WidgetType.values()) {
			if (e.value.equals(type)) return e;
		}
		return null;
	}
}
