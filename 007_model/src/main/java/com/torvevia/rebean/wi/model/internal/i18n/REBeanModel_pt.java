/*
 * Supplies a single fixed table of display strings keyed by model constant names, returned by the
 * getContents override. The array is built once when the class initialises and handed back as is
 * on every call, so all callers see the same 31 rows in one order. Each key joins a type name to
 * one of its constants with an underscore, such as Orientation_PORTRAIT, and maps to the text
 * shown for it.
 */
package com.torvevia.rebean.wi.model.internal.i18n;

/**
 * Portuguese localization
 *
 */
@SuppressWarnings("all")
public class REBeanModel_pt extends REBeanModel {

	private final static Object[][] CONTENTS = {
		
		// Text displayed for each BorderSize
		{ "BorderSize_NONE",                       "nenhum" },
		{ "BorderSize_THIN",                       "Fina" },
		{ "BorderSize_MEDIUM",                     "M\u00E9dia" },
		{ "BorderSize_THICK",                      "Larga" },

		// Text displayed for each BorderType
		{ "BorderType_NONE",                       "Nenhuma" },
		{ "BorderType_DASHED",                     "Tracejada" },
		{ "BorderType_DOTTED",                     "Pontilhada" },
		{ "BorderType_DOUBLE",                     "Duplicada" },
		{ "BorderType_PLAIN",                      "Simples" },

		// Text displayed for each Orientation
		{ "Orientation_LANDSCAPE",                 "Paisagem" },
		{ "Orientation_PORTRAIT",                  "Retrato" },

		// Text displayed for each AlerterConditionOperator
		{ "AlerterConditionOperator_EQUAL",        "Igual" },
		{ "AlerterConditionOperator_NOTEQUAL",     "Diferente" },
		{ "AlerterConditionOperator_GREATER",      "Maior que" },
		{ "AlerterConditionOperator_GREATEROREQUAL", "Maior ou igual" }, 
		{ "AlerterConditionOperator_LESS",         "Menor" }, 
		{ "AlerterConditionOperator_LESSOREQUAL",  "Menor ou igual" },
		{ "AlerterConditionOperator_INLIST",       "Na lista" },
		{ "AlerterConditionOperator_NOTINLIST",    "Fora da lista" },
		{ "AlerterConditionOperator_BETWEEN",      "Entre" },
		{ "AlerterConditionOperator_NOTBETWEEN",   "N\u00e3o entre" },
		{ "AlerterConditionOperator_ISNULL",       "\u00C9 nulo" },
		{ "AlerterConditionOperator_ISNOTNULL",    "N\u00e3o \u00e9 nulo" },

		// Text displayed for each TextVAlign
		{ "TextVAlign_TOP",                        "Superior" },
		{ "TextVAlign_CENTER",                     "Centralizado" },
		{ "TextVAlign_BOTTOM",                     "Inferior" },
		{ "TextVAlign_AUTO",                       "Autom\u00e1tico" },

		// Text displayed for each TextHAlign
		{ "TextHAlign_LEFT",                       "\u00C0 esquerda" },
		{ "TextHAlign_CENTER",                     "Centralizado" },
		{ "TextHAlign_RIGHT",                      "\u00C0 direita" },
		{ "TextHAlign_AUTO",                       "Autom\u00e1tico" },

	};

	/**
	 * Overrides the parent's getContents so this table is the one read for this class.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the same static array instance every time, with no copy made.
		return CONTENTS;
	}
}
