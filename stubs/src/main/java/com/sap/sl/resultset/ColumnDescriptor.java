// Stand-in for the semantic layer's column descriptor of a result axis: its name, object and Java data type.
package com.sap.sl.resultset;

import org.eclipse.emf.ecore.EObject;

public interface ColumnDescriptor extends EObject {
    String getName();
    void setName(String value);
    String getObjectIdentifier();
    void setObjectIdentifier(String value);
    Class getDataType();
    void setDataType(Class value);
}
