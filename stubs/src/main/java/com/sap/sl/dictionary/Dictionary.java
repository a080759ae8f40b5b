// Stand-in for the semantic layer's dictionary of a document: its expressions, links, variables and reference cells.
package com.sap.sl.dictionary;

import java.util.List;
import java.util.Map;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Dictionary extends EObject {
    EList<DPExpression> getDpExpressions();
    EList<Link> getLinks();
    EList<Variable> getVariables();
    EList<RefCell> getRefCells();
    EList<DictionaryExpression> getStrippedExpressions();
    EList<CompatibleObjectSet> getCompatibleObjectSets();
    EList<CustomSort> getCustomSorts();

    /** The data provider expressions, grouped by data provider id. */
    Map<String, List<DPExpression>> getExpressions();

    /** The stripped expressions, grouped by data provider id. */
    Map<String, List<DictionaryExpression>> getStrippedObjects();

    /** The compatible object sets, grouped by data provider id. */
    Map<String, List<CompatibleObjectSet>> getCompatibleObjects();

    DPExpression getDPExpressionByID(String id);

    DictionaryExpression getDictionaryExpressionByID(String id);

    Link getLinkByID(String id);

    Variable getVariableByID(String id);

    /** True when the non-measure expressions all belong to one compatible object set. */
    boolean checkCompatibleObjects(List<DictionaryExpression> expressions);
}
