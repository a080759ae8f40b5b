// Stand-in for the semantic layer's values of a list of values: the plain implementation, its values held as EMF features.
package com.sap.sl.lov.impl;

import com.sap.sl.core.emf.impl.SlEObject;
import com.sap.sl.core.emf.impl.SlModel;
import com.sap.sl.lov.LovValues;
import com.sap.sl.member.Member;
import org.eclipse.emf.common.util.EList;

public class LovValuesImpl extends SlEObject implements LovValues {

    public LovValuesImpl() {
        super(SlModel.LOV_LOV_VALUES);
    }

    @SuppressWarnings("unchecked")
    public EList<Member> getMembers() {
        return (EList<Member>) get("members");
    }
}
