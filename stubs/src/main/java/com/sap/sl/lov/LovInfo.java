// Stand-in for the semantic layer's list-of-values information: what a list of values is built from.
package com.sap.sl.lov;

import org.eclipse.emf.ecore.EObject;

public interface LovInfo extends EObject {
    LovType getLovType();
    void setLovType(LovType value);
    String getSourceID();
    void setSourceID(String value);
    String getObjectID();
    void setObjectID(String value);
    String getReportID();
    void setReportID(String value);
}
