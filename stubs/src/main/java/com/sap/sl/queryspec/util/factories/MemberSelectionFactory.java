// Stand-in for the semantic layer's factory of member selections on a hierarchy.
package com.sap.sl.queryspec.util.factories;

import com.sap.sl.queryspec.MemberSelection;
import com.sap.sl.queryspec.impl.MemberSelectionImpl;

public final class MemberSelectionFactory {

    private MemberSelectionFactory() {
    }

    public static MemberSelection createMemberSelection(String hierarchyIdentifier) {
        MemberSelection selection = new MemberSelectionImpl();
        selection.setHierarchyIdentifier(hierarchyIdentifier);
        return selection;
    }
}
