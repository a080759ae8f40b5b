// Stand-in for the semantic layer's node of a data source perspective tree: the implementation its subtypes share, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.datasource.TreeNode;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public abstract class TreeNodeImpl extends SlEObject implements TreeNode {

    protected TreeNodeImpl(EClass eClass) {
        super(eClass);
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
