// Stand-in for the semantic layer's function category of the formula language.
package com.sap.sl.function;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface FunctionCategory extends EObject {
    String getName();
    void setName(String value);
    FunctionCategoryType getType();
    void setType(FunctionCategoryType value);
    EList<Function> getFunctions();
}
