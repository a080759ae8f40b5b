// Stand-in for the semantic layer's value of a custom sort.
package com.sap.sl.dictionary;

import org.eclipse.emf.ecore.EObject;

public interface CustomSortValue extends EObject {
    String getValue();
    void setValue(String value);
    String getKey();
    void setKey(String value);
}
