// Stand-in for the semantic layer's list-of-values provider.
package com.sap.sl.lov;

import com.sap.sl.parameter.Parameter;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface LovProvider extends EObject {
    String getLovID();
    void setLovID(String value);
    LovInfo getLovInfo();
    void setLovInfo(LovInfo value);
    LovProperties getLovProperties();
    void setLovProperties(LovProperties value);
    LovProviderSettings getLovProviderSettings();
    void setLovProviderSettings(LovProviderSettings value);
    Parameter getOriginParameter();
    void setOriginParameter(Parameter value);
    EList<LovColumn> getColumns();
    LovValues getValues();
    void setValues(LovValues value);
}
