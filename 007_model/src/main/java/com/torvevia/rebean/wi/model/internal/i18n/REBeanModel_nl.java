/*
 * Keeps a single constant table of display texts for model constants and exposes it through
 * getContents. The array is created once during class initialisation, and getContents returns that
 * array each time, so callers always receive the same 31 key/text rows in a stable order. A key is
 * a type name and a constant name joined by an underscore, for instance TextHAlign_LEFT, and the
 * paired string is what is displayed for that constant.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Dutch localization
 *
 */
@SuppressWarnings("all")
public class REBeanModel_nl extends REBeanModel {

	/**
	 * Every row holds two cells, the key string and then its text. Texts can repeat across keys:
	 * "Geen" serves both NONE keys, and "Midden" and "Automatisch" each serve two alignment keys.
	 * A new constant gets its text from a new row in the same Type_CONSTANT form.
	 */
	private final static Object[][] CONTENTS = {
		
		// Text displayed for each BorderSize
		{ "BorderSize_NONE",                       "Geen" },
		{ "BorderSize_THIN",                       "Dun" },
		{ "BorderSize_MEDIUM",                     "Gemiddeld" },
		{ "BorderSize_THICK",                      "Dik" },

		// Text displayed for each BorderType
		{ "BorderType_NONE",                       "Geen" },
		{ "BorderType_DASHED",                     "Streepjes" },
		{ "BorderType_DOTTED",                     "Stippen" },
		{ "BorderType_DOUBLE",                     "Dubbel" },
		{ "BorderType_PLAIN",                      "Normaal" },

		// Text displayed for each Orientation
		{ "Orientation_LANDSCAPE",                 "Liggend" },
		{ "Orientation_PORTRAIT",                  "Staand" },

		// Text displayed for each AlerterConditionOperator
		{ "AlerterConditionOperator_EQUAL",        "Gelijk aan" },
		{ "AlerterConditionOperator_NOTEQUAL",     "Niet gelijk aan" },
		{ "AlerterConditionOperator_GREATER",      "Groter dan" },
		{ "AlerterConditionOperator_GREATEROREQUAL", "Groter dan of gelijk aan" },
		{ "AlerterConditionOperator_LESS",         "Minder" },
		{ "AlerterConditionOperator_LESSOREQUAL",  "Minder dan of gelijk aan" },
		{ "AlerterConditionOperator_INLIST",       "In lijst" },
		{ "AlerterConditionOperator_NOTINLIST",    "Niet in lijst" },
		{ "AlerterConditionOperator_BETWEEN",      "Tussen" },
		{ "AlerterConditionOperator_NOTBETWEEN",   "Niet tussen" },
		{ "AlerterConditionOperator_ISNULL",       "Is null" },
		{ "AlerterConditionOperator_ISNOTNULL",    "Is niet null" },

		// Text displayed for each TextVAlign
		{ "TextVAlign_TOP",                        "Boven" },
		{ "TextVAlign_CENTER",                     "Midden" },
		{ "TextVAlign_BOTTOM",                     "Onder" },
		{ "TextVAlign_AUTO",                       "Automatisch" },

		// Text displayed for each TextHAlign
		{ "TextHAlign_LEFT",                       "Links" },
		{ "TextHAlign_CENTER",                     "Midden" },
		{ "TextHAlign_RIGHT",                      "Rechts" },
		{ "TextHAlign_AUTO",                       "Automatisch" },

	};

	/**
	 * Overrides the parent's getContents so this class's rows are the ones handed out.
	 */
	@Override
	public Object[][] getContents() {
		// Gives back the very same static array each call, without copying it.
		return CONTENTS;
	}
}
