// Stand-in for the semantic layer's folder node of a data source perspective tree: the plain implementation, its values held as EMF features.
package com.sap.sl.datasource.impl;

import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.datasource.FolderNode;

public class FolderNodeImpl extends TreeNodeImpl implements FolderNode {

    public FolderNodeImpl() {
        super(SlModel.DATASOURCE_FOLDER_NODE);
    }
}
