// Stand-in for the semantic layer's node of a data source perspective tree.
package com.sap.sl.datasource;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface TreeNode extends EObject {
    String getName();
    void setName(String value);
    EList<TreeNode> getChildren();
}
