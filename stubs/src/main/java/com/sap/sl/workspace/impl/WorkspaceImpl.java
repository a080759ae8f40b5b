// Stand-in for the semantic layer's workspace of a document: the plain implementation, its values held as EMF features.
// A workspace stored with its document (Java serialization) is kept as a copy in this process and
// read back as a copy of that copy (its data providers with the rows behind their sources), so a
// stored state is not touched by later changes.
package com.sap.sl.workspace.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.sdk.dataprovider.service.impl.SourceRows;
import com.sap.sl.workspace.Workspace;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WorkspaceImpl extends SlEObject implements Workspace, Serializable {

    private static final long serialVersionUID = 1L;

    private static final Map<String, Workspace> STORED = new ConcurrentHashMap<String, Workspace>();

    /** What is written in place of the workspace: the key of its stored copy. */
    private static final class Stored implements Serializable {
        private static final long serialVersionUID = 1L;
        private final String key;

        Stored(String key) {
            this.key = key;
        }

        private Object readResolve() {
            return copy(STORED.get(key));
        }
    }

    private static Workspace copy(Workspace workspace) {
        EcoreUtil.Copier copier = new EcoreUtil.Copier();
        Workspace copy = (Workspace) copier.copy(workspace);
        copier.copyReferences();
        for (DataProvider dataProvider : workspace.getDataProviders()) {
            SourceRows.attach((DataProvider) copier.get(dataProvider), SourceRows.of(dataProvider));
        }
        return copy;
    }

    private Object writeReplace() {
        String key = UUID.randomUUID().toString();
        STORED.put(key, copy(this));
        return new Stored(key);
    }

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
