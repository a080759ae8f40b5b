// Stand-in for the semantic layer's repository item information: the plain implementation, its values held as EMF features.
package com.sap.sl.repository.item.info.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.repository.item.info.CmsItemInfo;

public class CmsItemInfoImpl extends SlEObject implements CmsItemInfo {

    public CmsItemInfoImpl() {
        super(SlModel.REPOSITORY_ITEM_INFO_CMS_ITEM_INFO);
    }

    public String getCuid() {
        return (String) get("cuid");
    }

    public void setCuid(String value) {
        set("cuid", value);
    }
}
