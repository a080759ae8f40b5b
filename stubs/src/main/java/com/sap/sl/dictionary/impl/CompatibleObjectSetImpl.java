// Stand-in for the semantic layer's set of mutually compatible dictionary objects: the plain implementation, its values held as EMF features.
package com.sap.sl.dictionary.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.dictionary.CompatibleObjectSet;
import com.sap.sl.dictionary.DictionaryExpression;
import org.eclipse.emf.common.util.EList;

public class CompatibleObjectSetImpl extends SlEObject implements CompatibleObjectSet {

    public CompatibleObjectSetImpl() {
        super(SlModel.DICTIONARY_COMPATIBLE_OBJECT_SET);
    }

    @SuppressWarnings("unchecked")
    public EList<DictionaryExpression> getCompatibleObjects() {
        return (EList<DictionaryExpression>) get("compatibleObjects");
    }

    public String getDataProviderID() {
        return (String) get("dataProviderID");
    }

    public void setDataProviderID(String value) {
        set("dataProviderID", value);
    }
}
