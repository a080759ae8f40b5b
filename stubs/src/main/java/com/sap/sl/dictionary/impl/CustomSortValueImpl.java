// Stand-in for the semantic layer's value of a custom sort: the plain implementation, its values held as EMF features.
package com.sap.sl.dictionary.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.dictionary.CustomSortValue;

public class CustomSortValueImpl extends SlEObject implements CustomSortValue {

    public CustomSortValueImpl() {
        super(SlModel.DICTIONARY_CUSTOM_SORT_VALUE);
    }

    public String getValue() {
        return (String) get("value");
    }

    public void setValue(String value) {
        set("value", value);
    }

    public String getKey() {
        return (String) get("key");
    }

    public void setKey(String value) {
        set("key", value);
    }
}
