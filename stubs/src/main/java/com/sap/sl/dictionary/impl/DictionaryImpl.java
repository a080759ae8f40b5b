// Stand-in for the semantic layer's dictionary of a document: the plain implementation, its values held as EMF features.
package com.sap.sl.dictionary.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.Link;
import com.sap.sl.dictionary.RefCell;
import com.sap.sl.dictionary.Variable;
import org.eclipse.emf.common.util.EList;

public class DictionaryImpl extends SlEObject implements Dictionary {

    public DictionaryImpl() {
        super(SlModel.DICTIONARY_DICTIONARY);
    }

    @SuppressWarnings("unchecked")
    public EList<DPExpression> getDpExpressions() {
        return (EList<DPExpression>) get("dpExpressions");
    }

    @SuppressWarnings("unchecked")
    public EList<Link> getLinks() {
        return (EList<Link>) get("links");
    }

    @SuppressWarnings("unchecked")
    public EList<Variable> getVariables() {
        return (EList<Variable>) get("variables");
    }

    @SuppressWarnings("unchecked")
    public EList<RefCell> getRefCells() {
        return (EList<RefCell>) get("refCells");
    }
}
