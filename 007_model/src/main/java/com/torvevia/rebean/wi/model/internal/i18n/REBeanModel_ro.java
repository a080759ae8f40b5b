/*
 * Keeps one constant table of display texts for model constants and returns it from getContents.
 * The table is filled once at class initialisation and returned unchanged on each call, so callers
 * all see the same 31 rows in the same order. Each key is a type name plus an underscore plus a
 * constant name, like AlerterConditionOperator_BETWEEN, and its paired string is the text
 * displayed for that constant.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Romanian localization
 *
 */
@SuppressWarnings("all")
public class REBeanModel_ro extends REBeanModel {

	private final static Object[][] CONTENTS = {
		
		// Text displayed for each BorderSize
		{ "BorderSize_NONE",                       "Nimic" },
		{ "BorderSize_THIN",                       "Sub\u0163ire" },
		{ "BorderSize_MEDIUM",                     "Mediu" },
		{ "BorderSize_THICK",                      "Gros" },

		// Text displayed for each BorderType
		{ "BorderType_NONE",                       "Nimic" },
		{ "BorderType_DASHED",                     "Discontinuu" },
		{ "BorderType_DOTTED",                     "Punctat" },
		{ "BorderType_DOUBLE",                     "Dublu" },
		{ "BorderType_PLAIN",                      "Simplu" },

		// Text displayed for each Orientation
		{ "Orientation_LANDSCAPE",                 "Landscape" },
		{ "Orientation_PORTRAIT",                  "Portrait" },

		// Text displayed for each AlerterConditionOperator
		{ "AlerterConditionOperator_EQUAL",        "Egal" },
		{ "AlerterConditionOperator_NOTEQUAL",     "Nu este egal" },
		{ "AlerterConditionOperator_GREATER",      "Mai mare" },
		{ "AlerterConditionOperator_GREATEROREQUAL", "Mai mare sau egal" }, 
		{ "AlerterConditionOperator_LESS",         "Mai mic" }, 
		{ "AlerterConditionOperator_LESSOREQUAL",  "Mai mic sau egal" },
		{ "AlerterConditionOperator_INLIST",       "\u00CEn list\u0103" },
		{ "AlerterConditionOperator_NOTINLIST",    "Nu este \u00een list\u0103" },
		{ "AlerterConditionOperator_BETWEEN",      "\u00CEntre" },
		{ "AlerterConditionOperator_NOTBETWEEN",   "Nu este \u00eentre" },
		{ "AlerterConditionOperator_ISNULL",       "Este nul" },
		{ "AlerterConditionOperator_ISNOTNULL",    "Nu este nul" },

		// Text displayed for each TextVAlign
		{ "TextVAlign_TOP",                        "Sus" },
		{ "TextVAlign_CENTER",                     "Centru" },
		{ "TextVAlign_BOTTOM",                     "Jos" },
		{ "TextVAlign_AUTO",                       "Auto" },

		// Text displayed for each TextHAlign
		{ "TextHAlign_LEFT",                       "St\u00E2nga" },
		{ "TextHAlign_CENTER",                     "Centru" },
		{ "TextHAlign_RIGHT",                      "Dreapta" },
		{ "TextHAlign_AUTO",                       "Auto" },

	};

	/**
	 * Overrides the parent's getContents so the rows above are the ones supplied for this class.
	 */
	@Override
	public Object[][] getContents() {
		// Hands back the same static array on every call; nothing is copied.
		return CONTENTS;
	}
}
