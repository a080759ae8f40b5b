/*
 * Maps dictionary expressions by their ID, which is used both as the mapping key and as the
 * printed form.
 */
package com.torvevia.rebean.wi.app.changesource.dictionary;

import com.torvevia.rebean.wi.app.changesource.helper.Mapping;
import com.sap.sl.dictionary.DictionaryExpression;

public class DPOMapping extends Mapping.AbstractAutoMapping<DictionaryExpression> {

	public DPOMapping() {
	}

	/**
	 * Items with equal IDs share one key in the mapping.
	 */
	@Override
	protected String getItemId(DictionaryExpression item) {
		return item.getID();
	}

	@Override
	public void printItem(StringBuilder builder, DictionaryExpression item) {
		builder.append(item.getID());
	}
}
