package com.torvevia.rebean.wi.app.changesource.dictionary;

import com.torvevia.rebean.wi.app.changesource.helper.Mapping;
import com.sap.sl.dictionary.Variable;

/**
 * Mapping of {@link Variable} model objects, keyed by their IDs.
 */
public class VariableMapping extends Mapping.AbstractAutoMapping<Variable> {
    @Override
    protected String getItemId(Variable item) {
        // Items are keyed by variable ID, so the removed-source ids are the same ids that
        // mustRemoveVariable intersects with formula dependencies.
        return item.getID();
    }
}
