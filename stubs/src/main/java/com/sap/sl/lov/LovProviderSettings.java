// Stand-in for the semantic layer's list-of-values provider settings.
package com.sap.sl.lov;

import org.eclipse.emf.ecore.EObject;

public interface LovProviderSettings extends EObject {
    boolean isForceRefresh();
    void setForceRefresh(boolean value);
}
