// Stand-in for the semantic layer's workspace of a document: the plain implementation, its values held as EMF features.
package com.sap.sl.workspace.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.workspace.Workspace;
import org.eclipse.emf.common.util.EList;

public class WorkspaceImpl extends SlEObject implements Workspace {

    public WorkspaceImpl() {
        super(SlModel.WORKSPACE_WORKSPACE);
    }

    public Object getServerKey() {
        return (Object) get("serverKey");
    }

    public void setServerKey(Object value) {
        set("serverKey", value);
    }

    @SuppressWarnings("unchecked")
    public EList<DataProvider> getDataProviders() {
        return (EList<DataProvider>) get("dataProviders");
    }

    public Dictionary getDictionary() {
        return (Dictionary) get("dictionary");
    }

    public void setDictionary(Dictionary value) {
        set("dictionary", value);
    }

    @SuppressWarnings("unchecked")
    public EList<Parameter> getParameters() {
        return (EList<Parameter>) get("parameters");
    }
}
