// Stand-in for the semantic layer's workspace of a document: its data providers, dictionary and parameters.
package com.sap.sl.workspace;

import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.parameter.Parameter;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Workspace extends EObject {
    Object getServerKey();
    void setServerKey(Object value);
    EList<DataProvider> getDataProviders();
    Dictionary getDictionary();
    void setDictionary(Dictionary value);
    EList<Parameter> getParameters();
}
