// Stand-in for the semantic layer's link (merged dimension) of a dictionary: the plain implementation, its values held as EMF features.
package com.sap.sl.dictionary.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.Link;
import org.eclipse.emf.common.util.EList;

public class LinkImpl extends DictionaryExpressionImpl implements Link {

    public LinkImpl() {
        super(SlModel.DICTIONARY_LINK);
    }

    @SuppressWarnings("unchecked")
    public EList<DictionaryExpression> getLinkedExpressions() {
        return (EList<DictionaryExpression>) get("linkedExpressions");
    }
}
