/*
 * Supplies one fixed table mapping model constant names to display text, returned by the
 * getContents override. The table is built once during class initialisation and returned unchanged
 * on every call, so each caller sees the same 31 rows in the same order. Each key joins a type
 * name and one of its constants with an underscore, as in TextHAlign_RIGHT, and its value is the
 * label displayed for that constant.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Swedish localization
 *
 */
@SuppressWarnings("all")
public class REBeanModel_sv extends REBeanModel {

	private final static Object[][] CONTENTS = {
		
		// Text displayed for each BorderSize
		{ "BorderSize_NONE",                       "Ingen" },
		{ "BorderSize_THIN",                       "Tunt" },
		{ "BorderSize_MEDIUM",                     "Medelstor" },
		{ "BorderSize_THICK",                      "Tjockt" },

		// Text displayed for each BorderType
		{ "BorderType_NONE",                       "Ingen" },
		{ "BorderType_DASHED",                     "Streckad" },
		{ "BorderType_DOTTED",                     "Prickad" },
		{ "BorderType_DOUBLE",                     "Dubbel" },
		{ "BorderType_PLAIN",                      "Oformaterad" },

		// Text displayed for each Orientation
		{ "Orientation_LANDSCAPE",                 "Liggande" },
		{ "Orientation_PORTRAIT",                  "St\u00E5ende" },

		// Text displayed for each AlerterConditionOperator
		{ "AlerterConditionOperator_EQUAL",        "Lika med" },
		{ "AlerterConditionOperator_NOTEQUAL",     "Inte lika med" },
		{ "AlerterConditionOperator_GREATER",      "St\u00F6rre" },
		{ "AlerterConditionOperator_GREATEROREQUAL", "St\u00F6rre \u00E4n eller lika med" }, 
		{ "AlerterConditionOperator_LESS",         "Mindre" }, 
		{ "AlerterConditionOperator_LESSOREQUAL",  "Mindre \u00E4n eller lika med" },
		{ "AlerterConditionOperator_INLIST",       "I lista" },
		{ "AlerterConditionOperator_NOTINLIST",    "Inte i lista" },
		{ "AlerterConditionOperator_BETWEEN",      "Mellan" },
		{ "AlerterConditionOperator_NOTBETWEEN",   "Inte mellan" },
		{ "AlerterConditionOperator_ISNULL",       "\u00C4r null" },
		{ "AlerterConditionOperator_ISNOTNULL",    "\u00C4r inte null" },

		// Text displayed for each TextVAlign
		{ "TextVAlign_TOP",                        "\u00D6verst" },
		{ "TextVAlign_CENTER",                     "Centrera" },
		{ "TextVAlign_BOTTOM",                     "Nedersta" },
		{ "TextVAlign_AUTO",                       "Auto" },

		// Text displayed for each TextHAlign
		{ "TextHAlign_LEFT",                       "V\u00E4nster" },
		{ "TextHAlign_CENTER",                     "Centrera" },
		{ "TextHAlign_RIGHT",                      "H\u00F6ger" },
		{ "TextHAlign_AUTO",                       "Auto" },

	};

	/**
	 * Overrides the parent's getContents so the rows above are what this class supplies.
	 */
	@Override
	public Object[][] getContents() {
		// Gives back the same static array on every call, with no copy made.
		return CONTENTS;
	}
}
