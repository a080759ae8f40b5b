// Stand-in for the semantic layer's item node of a data source perspective tree.
package com.sap.sl.datasource;

public interface ItemNode extends TreeNode {
    BusinessLayerItem getItem();
    void setItem(BusinessLayerItem value);
}
