// Stand-in for the semantic layer's item node of a data source perspective tree: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.BusinessLayerItem;
import com.sap.sl.datasource.ItemNode;
import com.sap.sl.datasource.TreeNode;
import org.eclipse.emf.common.util.EList;

public class ItemNodeImpl extends SlEObject implements ItemNode {

    public ItemNodeImpl() {
        super(SlModel.DATASOURCE_ITEM_NODE);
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

    public BusinessLayerItem getItem() {
        return (BusinessLayerItem) get("item");
    }

    public void setItem(BusinessLayerItem value) {
        set("item", value);
    }
}
