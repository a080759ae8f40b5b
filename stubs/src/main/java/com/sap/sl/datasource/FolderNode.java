// Stand-in for the semantic layer's folder node of a data source perspective tree.
package com.sap.sl.datasource;

public interface FolderNode extends TreeNode {
}
