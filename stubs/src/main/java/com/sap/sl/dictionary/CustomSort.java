// Stand-in for the semantic layer's custom sort of a dictionary expression.
package com.sap.sl.dictionary;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface CustomSort extends EObject {
    String getExpressionID();
    void setExpressionID(String value);
    boolean isCustomSortAvailable();
    void setCustomSortAvailable(boolean value);
    boolean isCustomSortDefined();
    void setCustomSortDefined(boolean value);
    EList<CustomSortValue> getValues();
}
