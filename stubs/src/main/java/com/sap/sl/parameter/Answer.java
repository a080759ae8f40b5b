// Stand-in for the semantic layer's answer of a parameter.
package com.sap.sl.parameter;

import org.eclipse.emf.ecore.EObject;

public interface Answer extends EObject {
    Parameter getParameter();
    void setParameter(Parameter value);
    DataType getDataType();
    void setDataType(DataType value);
}
