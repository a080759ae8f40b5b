/*
 * Holds a single fixed table of display strings keyed by model constant names, returned from the
 * getContents override. The table is built once at class initialisation and returned unchanged on
 * every call, so all callers see the same 31 rows in the same order. Each key is written as
 * Type_CONSTANT, for instance BorderSize_MEDIUM, and maps to the text shown for that constant.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Slovak localization
 *
 */
@SuppressWarnings("all")
public class REBeanModel_sk extends REBeanModel {

	private final static Object[][] CONTENTS = {
		
		// Text displayed for each BorderSize
		{ "BorderSize_NONE",                       "\u017Diadne" },
		{ "BorderSize_THIN",                       "Tenk\u00E9" },
		{ "BorderSize_MEDIUM",                     "Stredn\u00E9" },
		{ "BorderSize_THICK",                      "Hrub\u00E9" },

		// Text displayed for each BorderType
		{ "BorderType_NONE",                       "\u017Diadne" },
		{ "BorderType_DASHED",                     "\u010Ciarkovan\u00E9" },
		{ "BorderType_DOTTED",                     "Bodkovan\u00E9" },
		{ "BorderType_DOUBLE",                     "Dvojit\u00E9" },
		{ "BorderType_PLAIN",                      "Oby\u010Dajn\u00E9" },

		// Text displayed for each Orientation
		{ "Orientation_LANDSCAPE",                 "Na \u0161\u00EDrku" },
		{ "Orientation_PORTRAIT",                  "Na v\u00FD\u0161ku" },

		// Text displayed for each AlerterConditionOperator
		{ "AlerterConditionOperator_EQUAL",        "Rovn\u00E1 sa" },
		{ "AlerterConditionOperator_NOTEQUAL",     "Nerovn\u00E1 sa" },
		{ "AlerterConditionOperator_GREATER",      "V\u00E4\u010D\u0161ie" },
		{ "AlerterConditionOperator_GREATEROREQUAL", "V\u00E4\u010D\u0161ie alebo rovn\u00E9" }, 
		{ "AlerterConditionOperator_LESS",         "Men\u0161ie" }, 
		{ "AlerterConditionOperator_LESSOREQUAL",  "Men\u0161ie alebo rovn\u00E9" },
		{ "AlerterConditionOperator_INLIST",       "V zozname" },
		{ "AlerterConditionOperator_NOTINLIST",    "Nie je v zozname" },
		{ "AlerterConditionOperator_BETWEEN",      "Medzi" },
		{ "AlerterConditionOperator_NOTBETWEEN",   "Nie je medzi" },
		{ "AlerterConditionOperator_ISNULL",       "Je null" },
		{ "AlerterConditionOperator_ISNOTNULL",    " Nie je null" },

		// Text displayed for each TextVAlign
		{ "TextVAlign_TOP",                        "Nahor" },
		{ "TextVAlign_CENTER",                     "Na stred" },
		{ "TextVAlign_BOTTOM",                     "Nadol" },
		{ "TextVAlign_AUTO",                       "Automatick\u00E9" },

		// Text displayed for each TextHAlign
		{ "TextHAlign_LEFT",                       "V\u013Eavo" },
		{ "TextHAlign_CENTER",                     " Na stred" },
		{ "TextHAlign_RIGHT",                      "Vpravo" },
		{ "TextHAlign_AUTO",                       "Automatick\u00E9" },

	};

	/**
	 * Overrides the parent's getContents so the rows above are the ones supplied for this class.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the same static array on each call, without making a copy.
		return CONTENTS;
	}
}
