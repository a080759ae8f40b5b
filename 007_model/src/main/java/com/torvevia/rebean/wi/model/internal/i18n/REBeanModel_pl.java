/*
 * Provides one fixed table that maps model constant names to display text, returned by the
 * getContents override. The table is created once when the class initialises, and every call to
 * getContents returns it, so each caller gets the same 31 rows in the same order. Every key
 * follows the pattern Type_CONSTANT, for example BorderType_DOUBLE, and its value is the label
 * shown for that constant.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Polish localization
 *
 */
@SuppressWarnings("all")
public class REBeanModel_pl extends REBeanModel {

	private final static Object[][] CONTENTS = {
		
		// Text displayed for each BorderSize
		{ "BorderSize_NONE",                       "Brak" },
		{ "BorderSize_THIN",                       "Cienkie" },
		{ "BorderSize_MEDIUM",                     "\u015Arednie" },
		{ "BorderSize_THICK",                      "Grube" },

		// Text displayed for each BorderType
		{ "BorderType_NONE",                       "Brak" },
		{ "BorderType_DASHED",                     "Kreskowane" },
		{ "BorderType_DOTTED",                     "Kropkowane" },
		{ "BorderType_DOUBLE",                     "Podw\u00F3jne" },
		{ "BorderType_PLAIN",                      "Zwyk\u0142e" },

		// Text displayed for each Orientation
		{ "Orientation_LANDSCAPE",                 "Pozioma" },
		{ "Orientation_PORTRAIT",                  "Pionowa" },

		// Text displayed for each AlerterConditionOperator
		{ "AlerterConditionOperator_EQUAL",        "R\u00F3wne" },
		{ "AlerterConditionOperator_NOTEQUAL",     "R\u00F3\u017Cne od" },
		{ "AlerterConditionOperator_GREATER",      "Wi\u0119ksze" },
		{ "AlerterConditionOperator_GREATEROREQUAL", "Wi\u0119ksze lub r\u00F3wne" }, 
		{ "AlerterConditionOperator_LESS",         "Mniejsze" }, 
		{ "AlerterConditionOperator_LESSOREQUAL",  "Mniejsze lub r\u00F3wne" },
		{ "AlerterConditionOperator_INLIST",       "Istnieje na li\u015Bcie" },
		{ "AlerterConditionOperator_NOTINLIST",    "Nie istnieje na li\u015Bcie" },
		{ "AlerterConditionOperator_BETWEEN",      "Pomi\u0119dzy" },
		{ "AlerterConditionOperator_NOTBETWEEN",   "Nie jest pomi\u0119dzy" },
		{ "AlerterConditionOperator_ISNULL",       "Ma warto\u015B\u0107 null" },
		{ "AlerterConditionOperator_ISNOTNULL",    "Nie ma warto\u015Bci null" },

		// Text displayed for each TextVAlign
		{ "TextVAlign_TOP",                        "Do g\u00F3ry" },
		{ "TextVAlign_CENTER",                     "Wy\u015Brodkuj" },
		{ "TextVAlign_BOTTOM",                     "Do do\u0142u" },
		{ "TextVAlign_AUTO",                       "Automatycznie" },

		// Text displayed for each TextHAlign
		{ "TextHAlign_LEFT",                       "Do lewej" },
		{ "TextHAlign_CENTER",                     "Wy\u015Brodkuj" },
		{ "TextHAlign_RIGHT",                      "Do prawej" },
		{ "TextHAlign_AUTO",                       "Automatycznie" },

	};

	/**
	 * Overrides the parent's getContents so that the rows above are what this class supplies.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the one static array on every call; it is neither copied nor rebuilt.
		return CONTENTS;
	}
}
