// Stand-in for the semantic layer's set of mutually compatible dictionary objects.
package com.sap.sl.dictionary;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface CompatibleObjectSet extends EObject {
    EList<DictionaryExpression> getCompatibleObjects();
    String getDataProviderID();
    void setDataProviderID(String value);
}
