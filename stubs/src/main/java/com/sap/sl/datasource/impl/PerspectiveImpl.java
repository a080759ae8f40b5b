// Stand-in for the semantic layer's perspective of a data source: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.Perspective;
import com.sap.sl.datasource.TreeNode;
import org.eclipse.emf.common.util.EList;

public class PerspectiveImpl extends SlEObject implements Perspective {

    public PerspectiveImpl() {
        super(SlModel.DATASOURCE_PERSPECTIVE);
    }

    @SuppressWarnings("unchecked")
    public EList<TreeNode> getRootNodes() {
        return (EList<TreeNode>) get("rootNodes");
    }
}
