/*
 * Keeps one constant table of display texts for model constants and exposes it through
 * getContents. The array is created once when the class initialises and returned as is each time,
 * so every caller gets the same 31 key/text rows in a stable order. A key joins a type name and a
 * constant name with an underscore, for example TextVAlign_BOTTOM, and the paired string is the
 * text shown for that constant.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Slovenian localization
 *
 */
@SuppressWarnings("all")
public class REBeanModel_sl extends REBeanModel {

	private final static Object[][] CONTENTS = {
		
		// Text displayed for each BorderSize
		{ "BorderSize_NONE",                       "Brez" },
		{ "BorderSize_THIN",                       "Tanko" },
		{ "BorderSize_MEDIUM",                     "Srednje" },
		{ "BorderSize_THICK",                      "Odebeljeno" },

		// Text displayed for each BorderType
		{ "BorderType_NONE",                       "Brez" },
		{ "BorderType_DASHED",                     "\u010Crtkano" },
		{ "BorderType_DOTTED",                     "Pik\u010Dasto" },
		{ "BorderType_DOUBLE",                     "Dvojno" },
		{ "BorderType_PLAIN",                      "Normalno" },

		// Text displayed for each Orientation
		{ "Orientation_LANDSCAPE",                 "Le\u017Ee\u010Da" },
		{ "Orientation_PORTRAIT",                  "Pokon\u010Dno" },

		// Text displayed for each AlerterConditionOperator
		{ "AlerterConditionOperator_EQUAL",        "Enako" },
		{ "AlerterConditionOperator_NOTEQUAL",     "Ni enako" },
		{ "AlerterConditionOperator_GREATER",      "Ve\u010Dje od" },
		{ "AlerterConditionOperator_GREATEROREQUAL", "Ve\u010Dje od ali enako" }, 
		{ "AlerterConditionOperator_LESS",         "Manj" }, 
		{ "AlerterConditionOperator_LESSOREQUAL",  "Manj\u0161e od ali enako" },
		{ "AlerterConditionOperator_INLIST",       "V seznamu" },
		{ "AlerterConditionOperator_NOTINLIST",    "Ni v seznamu" },
		{ "AlerterConditionOperator_BETWEEN",      "Med" },
		{ "AlerterConditionOperator_NOTBETWEEN",   "Ni med" },
		{ "AlerterConditionOperator_ISNULL",       "Je ni\u010Delna vrednost" },
		{ "AlerterConditionOperator_ISNOTNULL",    "Ni ni\u010Delna vrednost" },

		// Text displayed for each TextVAlign
		{ "TextVAlign_TOP",                        "Vrh" },
		{ "TextVAlign_CENTER",                     "Na sredino" },
		{ "TextVAlign_BOTTOM",                     "Spodaj" },
		{ "TextVAlign_AUTO",                       "Avtomati\u010Dno" },

		// Text displayed for each TextHAlign
		{ "TextHAlign_LEFT",                       "Levo" },
		{ "TextHAlign_CENTER",                     "Na sredino" },
		{ "TextHAlign_RIGHT",                      "Desno" },
		{ "TextHAlign_AUTO",                       "Avtomati\u010Dno" },

	};

	/**
	 * Overrides the parent's getContents so this table is the one handed out for this class.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the same static array instance every time; nothing is copied or rebuilt.
		return CONTENTS;
	}
}
