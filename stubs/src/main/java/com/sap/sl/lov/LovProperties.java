// Stand-in for the semantic layer's list-of-values properties.
package com.sap.sl.lov;

import org.eclipse.emf.ecore.EObject;

public interface LovProperties extends EObject {
    boolean isWithKeyValues();
    void setWithKeyValues(boolean value);
}
