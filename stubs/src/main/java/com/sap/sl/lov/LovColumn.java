// Stand-in for the semantic layer's column of a list of values.
package com.sap.sl.lov;

import com.sap.sl.parameter.DataType;
import org.eclipse.emf.ecore.EObject;

public interface LovColumn extends EObject {
    String getName();
    void setName(String value);
    DataType getDataType();
    void setDataType(DataType value);
}
