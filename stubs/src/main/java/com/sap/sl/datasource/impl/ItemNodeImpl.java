// Stand-in for the semantic layer's item node of a data source perspective tree: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.BusinessLayerItem;
import com.sap.sl.datasource.ItemNode;

public class ItemNodeImpl extends TreeNodeImpl implements ItemNode {

    public ItemNodeImpl() {
        super(SlModel.DATASOURCE_ITEM_NODE);
    }

    public BusinessLayerItem getItem() {
        return (BusinessLayerItem) get("item");
    }

    public void setItem(BusinessLayerItem value) {
        set("item", value);
    }
}
