package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Russian localization
 *
 */
@SuppressWarnings("all")
public class REBeanModel_ru extends REBeanModel {

	/**
	 * Each row has exactly two cells: the key string first, then its display text. Inside a value
	 * a literal space separates the escaped words, for example in the NOTEQUAL and INLIST texts.
	 * Different keys can carry an identical escaped value, as the two NONE keys do and as the two
	 * AUTO keys do. This table ends without a trailing comma after its last row, unlike the
	 * others, and both forms compile to the same 31 rows.
	 */
	private final static Object[][] CONTENTS = {
		
		// Text displayed for each BorderSize
		{ "BorderSize_NONE",                       "\u041D\u0435\u0442" },
		{ "BorderSize_THIN",                       "\u0422\u043E\u043D\u043A\u0430\u044F" },
		{ "BorderSize_MEDIUM",                     "\u0421\u0440\u0435\u0434\u043D\u044F\u044F" },
		{ "BorderSize_THICK",                      "\u0422\u043E\u043B\u0441\u0442\u0430\u044F" },

		// Text displayed for each BorderType
		{ "BorderType_NONE",                       "\u041D\u0435\u0442" },
		{ "BorderType_DASHED",                     "\u041F\u0443\u043D\u043A\u0442\u0438\u0440\u043D\u0430\u044F" },
		{ "BorderType_DOTTED",                     "\u041F\u0443\u043D\u043A\u0442\u0438\u0440\u043D\u0430\u044F" },
		{ "BorderType_DOUBLE",                     "\u0414\u0432\u043E\u0439\u043D\u0430\u044F" },
		{ "BorderType_PLAIN",                      "\u041F\u0440\u043E\u0441\u0442\u0430\u044F" },

		// Text displayed for each Orientation
		{ "Orientation_LANDSCAPE",                 "\u0410\u043B\u044C\u0431\u043E\u043C\u043D\u0430\u044F" },
		{ "Orientation_PORTRAIT",                  "\u041F\u043E\u0440\u0442\u0440\u0435\u0442\u043D\u0430\u044F" },

		// Text displayed for each AlerterConditionOperator
		{ "AlerterConditionOperator_EQUAL",        "\u0420\u0430\u0432\u043D\u043E" },
		{ "AlerterConditionOperator_NOTEQUAL",     "\u041D\u0435 \u0440\u0430\u0432\u043D\u043E" },
		{ "AlerterConditionOperator_GREATER",      "\u0411\u043E\u043B\u044C\u0448\u0435" },
		{ "AlerterConditionOperator_GREATEROREQUAL", "\u0411\u043E\u043B\u044C\u0448\u0435 \u0438\u043B\u0438 \u0440\u0430\u0432\u043D\u043E" }, 
		{ "AlerterConditionOperator_LESS",         "\u041C\u0435\u043D\u044C\u0448\u0435" }, 
		{ "AlerterConditionOperator_LESSOREQUAL",  "\u041C\u0435\u043D\u044C\u0448\u0435 \u0438\u043B\u0438 \u0440\u0430\u0432\u043D\u043E" },
		{ "AlerterConditionOperator_INLIST",       "\u0412 \u0441\u043F\u0438\u0441\u043A\u0435" },
		{ "AlerterConditionOperator_NOTINLIST",    "\u041D\u0435 \u0432 \u0441\u043F\u0438\u0441\u043A\u0435" },
		{ "AlerterConditionOperator_BETWEEN",      "\u041C\u0435\u0436\u0434\u0443" },
		{ "AlerterConditionOperator_NOTBETWEEN",   "\u041D\u0435 \u043C\u0435\u0436\u0434\u0443" },
		{ "AlerterConditionOperator_ISNULL",       "\u0418\u043C\u0435\u0435\u0442 \u043F\u0443\u0441\u0442\u043E\u0435 \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u0435" },
		{ "AlerterConditionOperator_ISNOTNULL",    "\u041D\u0435 \u0438\u043C\u0435\u0435\u0442 \u043F\u0443\u0441\u0442\u043E\u0433\u043E \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u044F" },

		// Text displayed for each TextVAlign
		{ "TextVAlign_TOP",                        "\u0421\u0432\u0435\u0440\u0445\u0443" },
		{ "TextVAlign_CENTER",                     "\u0426\u0435\u043D\u0442\u0440" },
		{ "TextVAlign_BOTTOM",                     "\u0421\u043D\u0438\u0437\u0443" },
		{ "TextVAlign_AUTO",                       "\u0410\u0432\u0442\u043E" },

		// Text displayed for each TextHAlign
		{ "TextHAlign_LEFT",                       "\u0421\u043B\u0435\u0432\u0430" },
		{ "TextHAlign_CENTER",                     "\u041F\u043E \u0446\u0435\u043D\u0442\u0440\u0443" },
		{ "TextHAlign_RIGHT",                      "\u0421\u043F\u0440\u0430\u0432\u0430" },
		{ "TextHAlign_AUTO",                       "\u0410\u0432\u0442\u043E" },
	};

	/**
	 * Overrides the parent's getContents so this table is what gets read for this class.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the one static array instance on every call; it is not copied or rebuilt, so
		// every caller gets the same object.
		return CONTENTS;
	}
}
