// Stand-in for the semantic layer's member selection of a result object on a hierarchy: the plain implementation, its values held as EMF features.
package com.sap.sl.queryspec.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.queryspec.MemberSelection;
import com.sap.sl.queryspec.SetExpression;
import org.eclipse.emf.common.util.EList;

public class MemberSelectionImpl extends SlEObject implements MemberSelection {

    public MemberSelectionImpl() {
        super(SlModel.QUERYSPEC_MEMBER_SELECTION);
    }

    public String getHierarchyIdentifier() {
        return (String) get("hierarchyIdentifier");
    }

    public void setHierarchyIdentifier(String value) {
        set("hierarchyIdentifier", value);
    }

    @SuppressWarnings("unchecked")
    public EList<SetExpression> getSetExpressions() {
        return (EList<SetExpression>) get("setExpressions");
    }
}
