// Stand-in for the semantic layer's dictionary of a document: its expressions, links, variables and reference cells.
package com.sap.sl.dictionary;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Dictionary extends EObject {
    EList<DPExpression> getDpExpressions();
    EList<Link> getLinks();
    EList<Variable> getVariables();
    EList<RefCell> getRefCells();
}
