/*
 * Gives access to the top-level dictionaries for styles, pages, alerters and foreign objects, and
 * to the data store.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IRootContainer {
	IStyleDict getStyleDictionary();

	IPageDict getPageDictionary();

	IAlerterDict getAlerterDict();

	IForeignObjectDict getForeignObjectDict();

	IDataStore getDataStore();
}
