// Stand-in for the semantic layer's perspective of a data source: a tree of its items.
package com.sap.sl.datasource;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Perspective extends EObject {
    EList<TreeNode> getRootNodes();
}
