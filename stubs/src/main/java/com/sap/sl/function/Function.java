// Stand-in for the semantic layer's function of the formula language.
package com.sap.sl.function;

import org.eclipse.emf.ecore.EObject;

public interface Function extends EObject {
    String getName();
    void setName(String value);
    String getHint();
    void setHint(String value);
    String getSyntax();
    void setSyntax(String value);
    String getReturnType();
    void setReturnType(String value);
    String getGuid();
    void setGuid(String value);
    FunctionType getType();
    void setType(FunctionType value);
    boolean isVisible();
    void setVisible(boolean value);
    boolean isVisibleOnline();
    void setVisibleOnline(boolean value);
    FunctionCategory getPrimaryCategory();
    void setPrimaryCategory(FunctionCategory value);
}
