// Stand-in for the semantic layer's reference cell of a dictionary: the plain implementation, its values held as EMF features.
package com.sap.sl.dictionary.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.dictionary.RefCell;

public class RefCellImpl extends DictionaryExpressionImpl implements RefCell {

    public RefCellImpl() {
        super(SlModel.DICTIONARY_REF_CELL);
    }

    public String getUIRef() {
        return (String) get("UIRef");
    }

    public void setUIRef(String value) {
        set("UIRef", value);
    }
}
