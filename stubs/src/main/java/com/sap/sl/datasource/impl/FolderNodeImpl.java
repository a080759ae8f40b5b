// Stand-in for the semantic layer's folder node of a data source perspective tree: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.FolderNode;
import com.sap.sl.datasource.TreeNode;
import org.eclipse.emf.common.util.EList;

public class FolderNodeImpl extends SlEObject implements FolderNode {

    public FolderNodeImpl() {
        super(SlModel.DATASOURCE_FOLDER_NODE);
    }

    public String getName() {
        return (String) get("name");
    }

    public void setName(String value) {
        set("name", value);
    }

    @SuppressWarnings("unchecked")
    public EList<TreeNode> getChildren() {
        return (EList<TreeNode>) get("children");
    }
}
