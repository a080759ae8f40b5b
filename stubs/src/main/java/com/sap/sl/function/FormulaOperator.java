// Stand-in for the semantic layer's operator of the formula language.
package com.sap.sl.function;

import org.eclipse.emf.ecore.EObject;

public interface FormulaOperator extends EObject {
    String getName();
    void setName(String value);
    String getHint();
    void setHint(String value);
    String getSyntax();
    void setSyntax(String value);
    String getReturnType();
    void setReturnType(String value);
    OperatorType getType();
    void setType(OperatorType value);
    boolean isVisibleOnline();
    void setVisibleOnline(boolean value);
}
