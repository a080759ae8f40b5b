/*
 * Holds one fixed table of display strings, keyed by model constant names, and returns it through
 * the getContents override. The table is built once when the class initialises, and every call
 * returns it unchanged, so every caller sees the same 31 rows in the same order. Each key joins a
 * type name and one of its constants with an underscore, as in BorderSize_THIN, and its value is
 * the text shown for that constant.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Norwegian localization
 *
 */
@SuppressWarnings("all")
public class REBeanModel_nb extends REBeanModel {

	/**
	 * Each row has exactly two cells, the key first and its display text second. Different keys
	 * may share one text: both NONE keys map to "Ingen", and both CENTER keys map to "Midtstill".
	 * The comma after the last row is legal Java and adds no empty row.
	 */
	private final static Object[][] CONTENTS = {
		
		// Text displayed for each BorderSize
		{ "BorderSize_NONE",                       "Ingen" },
		{ "BorderSize_THIN",                       "Tynn" },
		{ "BorderSize_MEDIUM",                     "Middels" },
		{ "BorderSize_THICK",                      "Tykk" },

		// Text displayed for each BorderType
		{ "BorderType_NONE",                       "Ingen" },
		{ "BorderType_DASHED",                     "Stiplet" },
		{ "BorderType_DOTTED",                     "Prikket" },
		{ "BorderType_DOUBLE",                     "Dobbel" },
		{ "BorderType_PLAIN",                      "Vanlig" },

		// Text displayed for each Orientation
		{ "Orientation_LANDSCAPE",                 "Liggende" },
		{ "Orientation_PORTRAIT",                  "St\u00E5ende" },

		// Text displayed for each AlerterConditionOperator
		{ "AlerterConditionOperator_EQUAL",        "Er lik" },
		{ "AlerterConditionOperator_NOTEQUAL",     "Er ikke lik" },
		{ "AlerterConditionOperator_GREATER",      "St\u00F8rre enn" },
		{ "AlerterConditionOperator_GREATEROREQUAL", "St\u00F8rre enn eller lik" },
		{ "AlerterConditionOperator_LESS",         "Mindre enn" },
		{ "AlerterConditionOperator_LESSOREQUAL",  "Mindre enn eller lik" },
		{ "AlerterConditionOperator_INLIST",       "I liste" },
		{ "AlerterConditionOperator_NOTINLIST",    "Ikke i liste" },
		{ "AlerterConditionOperator_BETWEEN",      "Mellom" },
		{ "AlerterConditionOperator_NOTBETWEEN",   "Ikke mellom" },
		{ "AlerterConditionOperator_ISNULL",       "Er null" },
		{ "AlerterConditionOperator_ISNOTNULL",    "Er ikke null" },

		// Text displayed for each TextVAlign
		{ "TextVAlign_TOP",                        "Topp" },
		{ "TextVAlign_CENTER",                     "Midtstill" },
		{ "TextVAlign_BOTTOM",                     "Bunn" },
		{ "TextVAlign_AUTO",                       "Automatisk" },

		// Text displayed for each TextHAlign
		{ "TextHAlign_LEFT",                       "Venstre" },
		{ "TextHAlign_CENTER",                     "Midtstill" },
		{ "TextHAlign_RIGHT",                      "H\u00F8yre" },
		{ "TextHAlign_AUTO",                       "Automatisk" },

	};

	/**
	 * Overrides the parent's getContents so that this table is the one read for this class.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the same static array instance on every call; nothing is copied or rebuilt per
		// call.
		return CONTENTS;
	}
}
